/*
 * Reads the ad settings reply at launch. On an "ok" result it takes the bottom and top ad image
 * urls, starts caching both images in the background and stores the urls in the UserSession
 * singleton. Failures are only logged and other results do nothing, leaving earlier session urls
 * in place.
 */
package com.torvano.benben380.activity;

import com.torvano.benben380.utils.AppUtils;
import com.torvano.benben380.utils.UserSession;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

//获取广告图片地址
class SplashConfigCallback extends RequestCallBack<String> {
	final SplashActivity activity;
	
	SplashConfigCallback(SplashActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFailure(HttpException error, String msg) {
		AppUtils.logDebug("网络出了点小状况,请稍后再试!");
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		String apiCallBack = responseInfo.result;

		try {
			JSONObject obj = new JSONObject(apiCallBack);
			String code = obj.getString("result");

			if ("ok".equals(code)) {
				// 成功
					JSONObject data = obj.getJSONObject("datas");
					// 获得底部广告地址
					String bottomUrl = data.getString("store_phone_adv_bottom");
					// 获得顶部广告地址
					String topUrl = data.getString("store_phone_adv_top");

					// 预先缓存广告图片
					new AdImageDownloadThread(this, bottomUrl, topUrl).start();

					// 缓存广告图片地址
					UserSession session = UserSession.getInstance();
					// The urls are saved right after the thread starts, so they are in the session
					// before the images finish downloading.
					session.setBottomAdUrl(bottomUrl);
					session.setTopAdUrl(topUrl);
			}

		} catch (JSONException e) {
			// A reply missing either url key throws before the thread starts, so nothing is cached
			// or saved.
			e.printStackTrace();
		}
	}
}
