/*
 * Handles the reply to the inviter-setting query made from the login screen. Every outcome except
 * an empty body ends by opening RegisterActivity: failure, an "ok" reply, a non-ok reply and a
 * JSON error. An "ok" reply stores datas.inviterset in UserSession as the invite-allowed flag. A
 * non-ok reply toasts datas.errorText.
 */
package com.torvano.benben380.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.torvano.benben380.utils.AppUtils;
import com.torvano.benben380.utils.UserSession;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class InviterSettingCallback extends RequestCallBack<String> {
	final LoginActivity activity;

	InviterSettingCallback(LoginActivity activity) {
		this.activity = activity;
	}

	public void onFailure(HttpException error, String msg) {
		AppUtils.logDebug(msg);
		AppUtils.showToast(this.activity, "服务器繁忙,请稍候再试!");
		// A network failure still leads to registration, after the busy toast.
		this.activity.startActivity(new Intent(this.activity,
				RegisterActivity.class));
	}

	public void onSuccess(ResponseInfo<String> responseInfo) {
		String result = responseInfo.result;
		boolean flag = TextUtils.isEmpty(result);
		try {
			// An empty body skips the whole block, so no screen is opened and nothing is stored.
			if (!flag) {
				JSONObject json = new JSONObject(result);
				if ("ok".equals(json.getString("result"))) {
					json = json
							.getJSONObject("datas");
					boolean inviterSet = json.getBoolean("inviterset");
					// The flag is stored before RegisterActivity is started below.
					UserSession.getInstance().setInviteAllowed(inviterSet);
				} else {
					json = json
							.getJSONObject("datas");
					String errorText = json
							.getString("errorText");
					AppUtils.showToast(this.activity, errorText);
				}
				// Reached after either branch. A JSON error opens it from the catch.
				this.activity.startActivity(new Intent(this.activity,
						RegisterActivity.class));
			}
		} catch (JSONException e) {
			// A missing key, or an inviterset value that getBoolean cannot read, lands here.
			// Registration then opens with the flag left as it was.
			e.printStackTrace();
			this.activity.startActivity(new Intent(this.activity,
					RegisterActivity.class));
		}
	}
}
