/*
 * Copies three platform settings from an "ok" reply into the UserSession singleton: the mottoes,
 * the platform name and the shop name. Failures, other results and parse errors leave the session
 * unchanged.
 */
package com.torvano.benben380.activity;

import com.torvano.benben380.utils.UserSession;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

//获取箴言,平台,店铺设置
class SplashSettingsCallback extends RequestCallBack<String> {
	final SplashActivity activity;
	
	SplashSettingsCallback(SplashActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFailure(HttpException error, String msg) {
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		String apiCallBack = responseInfo.result;

		try {
			JSONObject obj = new JSONObject(apiCallBack);
			String code = obj.getString("result");

			if ("ok".equals(code)) {
				JSONObject data = obj.getJSONObject("datas");
				String mottoes = data.getString("set_mottoes");
				String platform = data.getString("set_platform");
				// All three keys are read before any setter runs, so a missing key saves none of
				// them.
				String shop = data.getString("set_shop");

				UserSession session = UserSession.getInstance();
				session.setMottoes(mottoes);
				// set_platform goes to setExhibitionName and set_shop to setMallName; the keys and
				// setter names differ, so keep this mapping when changing either side.
				session.setExhibitionName(platform);
				session.setMallName(shop);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
