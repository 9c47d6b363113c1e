/*
 * Handles the daily sign-in reply. It closes the progress dialog, then parses the JSON: on both ok
 * and error results the button is marked as signed, with a success toast or the server's error
 * text. An empty reply and a network failure each show their own toast.
 */
package com.torvano.benben380.activity;

import com.torvano.benben380.utils.AppUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class SigninResultCallback extends RequestCallBack<String> {
	final SigninActivity activity;

	SigninResultCallback(SigninActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		String jstring = responseInfo.result;
		AppUtils.logDebug("--11==SigninActivity=go2sign=onSuccess=jstring:"
				+ jstring);

		// The dialog may be null or already gone, so both cases are checked before it is
		// dismissed.
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}

		// An empty body or the text "null" is reported as the server having no data.
		if (jstring != null && !"".equals(jstring) && !"null".equals(jstring)) {

			JSONObject jo;
			try {
				jo = new JSONObject(jstring);
				String status = jo.getString("result");

				if (status.equals("ok")) {
					activity.signinButton.setText("已签到   √");
					// signedToday is set before "datas" is read, so it stays true even if
					// sign_money is missing and parsing throws.
					activity.signedToday = true;

					JSONObject data = jo.getJSONObject("datas");
					String money = data.getString("sign_money");

					AppUtils.showToast(activity, "签到成功");
				} else {
					// A non-ok result also marks the button as signed, and the server's errorText
					// is then shown.
					activity.signinButton.setText("已签到   √");

					JSONObject object = jo.getJSONObject("datas");
					String data = object.getString("errorText");
					AppUtils.showToast(activity, data);
					AppUtils.logDebug("--11==SigninActivity=go2sign=onSuccess=errorText:"
							+ data);
				}

			} catch (JSONException e) {
				// Parse errors only print a trace; the user sees no message.
				e.printStackTrace();
			}

		} else {
			AppUtils.showToast(activity, "服务端没有数据");
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		AppUtils.showToast(activity, "服务器繁忙,请稍候再试");

		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
	}

}
