/*
 * Handles the reply to the SMS invite-text request. Both outcomes wait 500 ms and then dismiss the
 * loading dialog. An "ok" reply joins datas.content and datas.url and passes the result to
 * showContacts. Any other result only logs datas.errorText. A JSON error shows the busy toast. An
 * empty body, or the literal text "null", is only logged.
 */
package com.torvano.benben380.activity;

import android.os.SystemClock;
import android.text.TextUtils;

import com.torvano.benben380.utils.AppUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class InviteFriendsCallback extends RequestCallBack<String> {
	final InviteFriendsActivity activity;

	InviteFriendsCallback(InviteFriendsActivity activity) {
		this.activity = activity;
	}

	public void onFailure(HttpException error, String msg) {
		// The half-second sleep comes before the dismissal, so the loading dialog stays up at
		// least that long after the reply.
		SystemClock.sleep(500L);
		this.activity.loadingDialog.dismiss();
		AppUtils.showToast(this.activity.activity7,
				"服务器繁忙,请稍候再试");
		AppUtils.logDebug("--11-InviteFriendsActivity==onFailure=短信邀请==error:"
				+ error + "==msg:" + msg);
	}

	public void onSuccess(ResponseInfo<String> responseInfo) {
		SystemClock.sleep(500L);
		this.activity.loadingDialog.dismiss();
		String result = responseInfo.result;
		AppUtils.logDebug("--11-InviteFriendsActivity==onSuccess=短信邀请==" + result);
		// The literal string "null" counts as no data, the same as an empty body. The user sees no
		// toast in that case.
		if ((TextUtils.isEmpty(result)) || ("null".equals(result))) {
			AppUtils.logDebug("--11-InviteFriendsActivity==onSuccess=服务器返回数据为null");
		} else {
			String content = null;
			String url = null;
			try {
				 JSONObject json = new JSONObject(result);
				 if (json.getString("result").equals("ok")) {
					  json = json.getJSONObject("datas");
					  content = json.getString("content");
					  url = json.getString("url");
					  // The two strings are joined with no separator. For example, content "abc"
					  // and url "xyz" give "abcxyz".
					  this.activity.showContacts(content + url);
				 } else{
					  // For a non-ok reply the user gets no message. The loading dialog has
					  // already been dismissed above.
					  json = json.getJSONObject("datas");
					  String errorText = json.getString("errorText");
					  AppUtils.logDebug("--11-InviteFriendsActivity==onSuccess==errorText:"	+ errorText);
				}
			} catch (JSONException e) {
				 // org.json getString throws here when a key is missing, in either branch, so a
				 // partly formed reply ends in the toast.
				 e.printStackTrace();
				 AppUtils.showToast(this.activity.activity7,
						"服务器繁忙,请稍候再试");
			}
		}

	}
}
