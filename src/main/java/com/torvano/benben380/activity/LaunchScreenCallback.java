/*
 * Reads the launch-screen reply, starts caching the image in the background and records its name
 * and url in the activity's session when the url differs from the activity's adImagePath. A blank
 * url clears the stored name, a non-ok result shows the server's error text, and network failures
 * are only logged.
 */
package com.torvano.benben380.activity;

import com.torvano.benben380.utils.AppUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class LaunchScreenCallback extends RequestCallBack<String> {
	final SplashActivity activity;


	LaunchScreenCallback(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		AppUtils.logDebug("网络出了点小状况,请稍后再试!");
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		String apiCallBack = responseInfo.result;
		AppUtils.logDebug("--------获取启动页--------" + apiCallBack);

		if (apiCallBack != null) {
			try {
				JSONObject obj = new JSONObject(apiCallBack);
				// "datas" is read before "result" is checked, so a reply without it throws and
				// nothing, not even the error text, is shown.
				JSONObject data = obj.getJSONObject("datas");
				String code = obj.getString("result");

				if ("ok".equals(code)) {
					// 成功
					// 获得广告地址
					String adUrl = data
							.getString("launch_screen");
					// A blank value or the literal "null" means there is no launch screen, which
					// the else branch below handles.
					if (adUrl != null && !"null".equals(adUrl) && !"".equals(adUrl)) {
						
						//缓存到本地
						new LaunchImageDownloadThread(this, adUrl).start();

						//缓存名字
						if (adUrl.equals(activity.adImagePath)) {
							
						} else {
							//从url截取文件名
							activity.adImageUrl = adUrl.substring(adUrl.lastIndexOf("/")+1, adUrl.lastIndexOf("."));
							// The name is the part between the last "/" and the last ".", e.g.
							// ".../img/splash01.jpg" gives "splash01"; a url with no dot after its
							// last slash makes substring throw, and the JSONException catch does
							// not cover that.
							activity.session.setLaunchScreenName(activity.adImageUrl);
							activity.session.setLaunchScreenUrl(adUrl);
							
						}
					} else {
						//没有广告页情况
						activity.adImageUrl = null;
						// Stores null as the name, so no earlier launch image name is kept.
						activity.session.setLaunchScreenName(activity.adImageUrl);
					}

				} else {
					// 失败

					String data2 = data.getString("errorText");
					// On a non-ok result the server's errorText is shown as it is.
					AppUtils.showToast(activity, data2);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
