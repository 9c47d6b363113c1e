/*
 * Posted by CallErrorRunnable 200 ms after a call error. It saves the call record with argument 0,
 * starts an 800 ms fade-out on one view, and then finishes the activity without waiting for the
 * animation.
 */
package com.torvano.benben380.activity;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

class FinishAnimationRunnable implements Runnable {
	final CallErrorRunnable owner;

	FinishAnimationRunnable(CallErrorRunnable callerrorrunnable) {
		super();
		owner = callerrorrunnable;
	}

	public void run() {
		owner.owner.activity.saveCallRecord(0);
		Animation animation = new AlphaAnimation(1.0F, 0.0F);
		animation.setDuration(800L);
		owner.owner.activity.findViewById(0x7f0c01e6).startAnimation(animation);
		owner.owner.activity.finish();
	}
}
