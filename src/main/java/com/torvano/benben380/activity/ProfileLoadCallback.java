/*
 * Handles the profile request for FriendsProfileActivity2. On an "ok" reply it copies the datas
 * fields into a FriendsProfileBean and posts it as message 1 to the activity's handler. A non-ok
 * reply shows datas.errorText, and an empty body, a "null" body or a failed request shows a fixed
 * toast. Each branch that reaches a result dismisses the loading dialog if it is showing; a body
 * that fails to parse leaves the dialog up.
 */
package com.torvano.benben380.activity;

import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.torvano.benben380.domain.FriendsProfileBean;
import com.torvano.benben380.utils.AppUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class ProfileLoadCallback extends RequestCallBack<String> {

	final FriendsProfileActivity2 activity;

	ProfileLoadCallback(FriendsProfileActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		// Every reply, success or failure, waits one second before it is handled.
		SystemClock.sleep(1000);

		String json = responseInfo.result;
		// TextUtils.isEmpty covers both null and empty, and the literal body "null" is treated the
		// same way.
		if (!TextUtils.isEmpty(json) && !"null".equals(json)) {

			try {
				JSONObject jsonObject = new JSONObject(json);
				String result = jsonObject.getString("result");
				if (result.equals("ok")) {

					// The dialog is dismissed before the datas fields are read, so a later
					// JSONException leaves it closed but posts no message.
					if (activity.loadingDialog != null
							&& activity.loadingDialog.isShowing()) {
						activity.loadingDialog.dismiss();
					}

					FriendsProfileBean friendsProfileBean = new FriendsProfileBean();
					// 数据内容
					JSONObject resultObject = jsonObject
							.getJSONObject("datas");
					// optString gives an empty string when a key is missing, so one absent field
					// does not drop the whole profile. A JSON null comes back as the text "null",
					// which ProfileHandler filters out.
					friendsProfileBean.setMember_id(resultObject
							.optString("member_id"));
					friendsProfileBean.setMember_name(resultObject
							.optString("member_name"));
					friendsProfileBean.setMember_nickname(resultObject
							.optString("member_nickname"));
					friendsProfileBean.setMember_signature(resultObject
							.optString("member_signature"));
					friendsProfileBean.setMember_avatar(resultObject
							.optString("member_avatar"));
					friendsProfileBean.setMember_sex(resultObject
							.optString("member_sex"));
					friendsProfileBean.setMember_constellation(resultObject
							.optString("member_constellation"));
					friendsProfileBean.setMember_birthday(resultObject
							.optString("member_birthday"));
					friendsProfileBean.setMember_areainfo(resultObject
							.optString("member_areainfo"));
					friendsProfileBean.setMember_bgwall(resultObject
							.optString("member_bgwall"));

					friendsProfileBean.setRemarks(resultObject
							.optString("remarks"));

					// The handler's case 1 reads this bean and updates the views, which keeps view
					// work off this callback.
					Message message = Message.obtain();
					message.obj = friendsProfileBean;
					message.what = 1;
					activity.handler.sendMessage(message);
				} else {
					if (activity.loadingDialog != null
							&& activity.loadingDialog.isShowing()) {
						activity.loadingDialog.dismiss();
					}

					// If datas or errorText is missing, the JSONException is only logged and no
					// toast appears.
					String errortext = jsonObject.getJSONObject("datas")
							.getString("errorText");
					AppUtils.showToast(activity, errortext);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			if (activity.loadingDialog != null
					&& activity.loadingDialog.isShowing()) {
				activity.loadingDialog.dismiss();
			}
			AppUtils.showToast(activity.activity, "服务端没有数据返回");
		}
	}

	@Override
	public void onFailure(HttpException error, String errorMessage) {
		// Waits one second, matching the success path, before dismissing the dialog and showing
		// the busy toast.
		SystemClock.sleep(1000);
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
		AppUtils.showToast(activity, "服务器繁忙,请稍候再试!");
	}
}
