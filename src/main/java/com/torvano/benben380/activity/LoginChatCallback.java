/*
 * Handles the chat-server login. On success it reads datas.key from the activity's stored response
 * and saves it in UserSession. It then records the username in BenBenHelper, marks the chat SDK as
 * initialised, runs the helper's login hook, loads conversations and updates the chat nickname.
 * Finally it loads the current user's info and asks the activity to fetch the profile with
 * username and storeId. On error it logs and posts LoginChatErrorRunnable to the UI thread.
 */
package com.torvano.benben380.activity;

import android.util.Log;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.torvano.benben380.BenBenHelper;
import com.torvano.benben380.application.BenBenApplication;
import com.torvano.benben380.utils.UserSession;

import org.json.JSONException;

class LoginChatCallback implements EMCallBack {
	final LoginActivity activity;

	LoginChatCallback(LoginActivity activity) {
		this.activity = activity;
	}

	public void onError(int code, String message) {
		Log.d("main", "登陆聊天服务器失败！" + code + message);
		// The dialog and toast work is posted with runOnUiThread, so it runs on the UI thread
		// whichever thread reports the error.
		this.activity.runOnUiThread(new LoginChatErrorRunnable(this));
	}

	public void onProgress(int progress, String status) {
	}

	public void onSuccess() {
		try {
			// The key is read first. If it is missing, the JSONException stops everything before
			// any helper or chat state changes.
			String key = activity.response.getJSONObject("datas").getString(
					"key");
			UserSession.getInstance().setUserKey(key);
			BenBenHelper.getInstance().setUsername(this.activity.username);
			EMChat.getInstance().setAppInited();
			BenBenHelper.getInstance().onLoginSuccess();
			EMChatManager.getInstance().loadAllConversations();
			// A failed nickname update is only logged. Login carries on to the profile fetch.
			if (!EMChatManager.getInstance().updateCurrentUserNick(
					BenBenApplication.currentUserNick.trim()))
				Log.e("LoginActivity", "update current user nick fail");
			BenBenHelper.getInstance().getSessionManager().loadCurrentUserInfo();
			this.activity.fetchUserProfile(this.activity.username,
					this.activity.storeId);
		} catch (JSONException e) {
			// This path only dismisses the dialog. No toast tells the user why login stopped.
			if (this.activity.progressDialog.isShowing())
				this.activity.progressDialog.dismiss();
			e.printStackTrace();
		}
	}
}
