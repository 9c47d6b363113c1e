/*
 * Holds the splash screen for about two seconds, then opens the main screen if a user is logged in
 * or the login screen otherwise, finishing the splash activity in both cases. It sleeps on
 * whatever thread runs it, so running it on the main thread would freeze the UI for that time.
 */
package com.torvano.benben380.activity;

import android.content.Intent;

import com.torvano.benben380.BenBenHelper;

class SplashNavigationRunnable implements Runnable {

	final SplashActivity activity;
	
	
	SplashNavigationRunnable(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// 已登录则直接进入主页面
		if (BenBenHelper.getInstance().isLoggedIn2()) {
			long start = System.currentTimeMillis();
			// costTime spans only the two clock reads, so the logged-in wait is close to the full
			// 2000 ms.
			long costTime = System.currentTimeMillis() - start;
			// 等待剩余时长
			if (2000L - costTime > 0L) {
				try {
					Thread.sleep(2000L - costTime);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
			}
			
			// 进入主页面
			activity.startActivity(new Intent(activity, MainActivity.class));
			// Finishing the splash activity keeps back navigation from returning to it.
			activity.finish();
		} else {// 没登录
				// 等待2秒
			try {
				// An interrupt here just ends the wait early and navigation goes ahead.
				Thread.sleep(2000L);
			} catch (InterruptedException e) {
			}
			
			Intent intent = new Intent(activity, LoginActivity.class);
			activity.startActivity(intent);
			activity.finish();
		}
		
	}
	
}
