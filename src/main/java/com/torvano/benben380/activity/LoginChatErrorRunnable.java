/*
 * Posted to the UI thread by LoginChatCallback.onError. It dismisses the login progress dialog if
 * it is showing and toasts a chat-login failure, reaching the activity through its owning
 * callback.
 */
package com.torvano.benben380.activity;

import com.torvano.benben380.utils.AppUtils;

class LoginChatErrorRunnable implements Runnable {
	final LoginChatCallback owner;

	LoginChatErrorRunnable(LoginChatCallback owner) {
		this.owner = owner;
	}

	public void run() {
		if (this.owner.activity.progressDialog.isShowing())
			this.owner.activity.progressDialog.dismiss();
		AppUtils.showToast(this.owner.activity,"登陆聊天服务器失败");
	}
}
