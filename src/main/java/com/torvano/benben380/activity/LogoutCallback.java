/*
 * Finishes a logout once the chat SDK reports success: it clears cookies and stored preferences,
 * stops push, then opens the login screen and closes the profile activity. Progress and error
 * reports are ignored, so a failed logout leaves the user on this screen with their data intact.
 */
package com.torvano.benben380.activity;

import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.easemob.EMCallBack;
import com.torvano.benben380.utils.AppUtils;
import com.torvano.benben380.utils.CacheUtils;

class LogoutCallback implements EMCallBack {
	final UserProfileActivity2 activity;

	LogoutCallback(UserProfileActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		// 清除cookie
		AppUtils.clearCookies(activity);
		// 清空用户登录信息
		CacheUtils.clearSharedPrefs(activity.getApplicationContext());
		// Local data is cleared before the login screen starts, so that screen opens with no saved
		// user.
		JPushInterface.stopPush(activity.getApplicationContext());
		Intent intent = new Intent(activity, LoginActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}

	@Override
	public void onProgress(int progress, String status) {
	}

	@Override
	public void onError(int code, String error) {
	}
}
