/*
 * Handles the reply to the login request. A non-empty body goes to handleLoginResponse. A failure
 * dismisses the progress dialog and toasts the login_password string.
 */
package com.torvano.benben380.activity;

import android.text.TextUtils;

import com.torvano.benben380.R;
import com.torvano.benben380.utils.AppUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class LoginRequestCallback extends RequestCallBack<String> {
	final LoginActivity activity;

	LoginRequestCallback(LoginActivity activity) {
		this.activity = activity;
	}

	public void onFailure(HttpException error, String msg) {
		if (this.activity.progressDialog.isShowing())
			this.activity.progressDialog.dismiss();
		AppUtils.showToast(this.activity, this.activity.getResources()
				.getString(R.string.login_password));
	}

	public void onSuccess(ResponseInfo<String> responseInfo) {
		String result = responseInfo.result;
		// Only a non-empty body is passed on. An empty one does nothing and leaves the progress
		// dialog as it is.
		if (!TextUtils.isEmpty(result)){
			activity.handleLoginResponse(result);
		}
	}
}
