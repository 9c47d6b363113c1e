/*
 * Handles the referrer lookup response. A non-empty body is parsed as JSON. If result is "ok",
 * Gson maps the body to MyReferrerBean and its datas are posted to the activity handler as message
 * 0. Any other result shows the wallpaper layout and the server's errorText. An empty or "null"
 * body, or a network failure, dismisses the progress dialog and shows a toast.
 */
package com.torvano.benben380.activity;

import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.torvano.benben380.domain.MyReferrerBean;
import com.torvano.benben380.utils.AppUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class ReferrerRequestCallback extends RequestCallBack<String> {
	final ReferrerActivity activity;

	ReferrerRequestCallback(ReferrerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		// Both callbacks pause one second before acting, which blocks the thread that runs them.
		SystemClock.sleep(1000);
		String jsString = responseInfo.result;
		AppUtils.logDebug("--11==ReferrerActivity=jsString" + jsString);
		if (!TextUtils.isEmpty(jsString) && !"null".equals(jsString)) {

			// Dismissed before parsing, so the dialog closes even if the JSON is malformed.
			if (activity.progressDialog != null
					&& activity.progressDialog.isShowing()) {
				// 取消进度条
				activity.progressDialog.dismiss();
			}

			try {

				JSONObject object = new JSONObject(jsString);

				// getString throws JSONException when result is missing; the catch below only logs
				// it.
				String result = object.getString("result");

				if (result.equals("ok")) {

					Gson gson = new Gson();

					MyReferrerBean data = gson.fromJson(jsString,
							MyReferrerBean.class);

					// 更新UI
					Message msg = Message.obtain();
					// Only datas is passed on, since ReferrerHandler case 0 casts msg.obj to
					// MyReferrerDatas.
					msg.what = 0;
					msg.obj = data.datas;
					activity.handler.sendMessage(msg);
				} else {
					// 错误，请求失败 fail
					activity.wallpaperLayout.setVisibility(View.VISIBLE);
					activity.referrerLayout.setVisibility(View.GONE);
					// The error text is read from datas.errorText in the same response.
					JSONObject jsonObject = object.getJSONObject("datas");
					String errorString = jsonObject.getString("errorText");
					AppUtils.showToast(activity.context,
							errorString);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			if (activity.progressDialog != null
					&& activity.progressDialog.isShowing()) {
				// 取消进度条
				activity.progressDialog.dismiss();
			}

			AppUtils.showToast(activity.context, "服务器没有相关数据");
		}
	}

	@Override
	public void onFailure(HttpException error, String errorMsg) {
		SystemClock.sleep(1000);
		if (activity.progressDialog != null
				&& activity.progressDialog.isShowing()) {
			// 取消进度条
			activity.progressDialog.dismiss();
		}
		AppUtils.showToast(activity.context, "服务器繁忙,请稍候再试!");
	}
}
