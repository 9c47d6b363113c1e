/*
 * Handles the background-wall reply for one member. An ok reply puts datas.member_bgwall into
 * PersonFragment.storeName. An empty or "null" value shows the bundled default wallpaper. Any
 * other value is joined to the upload directory to form wallpaperUrl, which is saved with the
 * member name through dataManager and then passed to downloadWallpaper. Other replies show
 * datas.errorText in a toast, and a network failure shows a generic request-failed toast.
 */
package com.torvano.benben380.fragment;

import com.torvano.benben380.R;
import com.torvano.benben380.utils.AppUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获得背景墙
 */
class BackgroundWallCallback extends RequestCallBack<String> {
	final PersonFragment fragment;
	private final String memberName;

	BackgroundWallCallback(PersonFragment fragment, String memberName) {
		this.fragment = fragment;
		this.memberName = memberName;
	}

	public void onFailure(HttpException error, String msg) {
		AppUtils.showToast(this.fragment.activity, "请求失败!");
	}

	public void onSuccess(ResponseInfo<String> responseInfo) {
		String response = responseInfo.result;
		try {
			// The literal text "null" is treated like an empty body.
			if ((response == null) || (response.equals("")) || (response.equals("null"))) {
				AppUtils.showToast(this.fragment.getActivity(),
						"没有数据");
			} else {
				JSONObject json = new JSONObject(response);
				String result = json.getString("result");
				if ("ok".equals(result)) {
					JSONObject datas = json
							.getJSONObject("datas");
					this.fragment.storeName = datas
							.getString("member_bgwall");
					if ((this.fragment.storeName == null)
							|| ("".equals(this.fragment.storeName))
							|| ("null".equals(this.fragment.storeName))) {
						this.fragment.wallpaperView
								.setImageResource(R.drawable.bg_person_wallpaper);
					} else {
						// wallpaperUrl is stored on the fragment first, so both the saved value
						// and the download use the same full URL.
						this.fragment.wallpaperUrl = "http://203.0.113.10/data/upload/mobile/userbgwall/"
								+ fragment.storeName;
						this.fragment.dataManager.saveBgWall(
								this.fragment.wallpaperUrl, memberName);
						this.fragment
								.downloadWallpaper(this.fragment.wallpaperUrl);
					}
				} else {
					JSONObject datas = json
							.getJSONObject("datas");
					String errorText = datas.getString("errorText");
					AppUtils.showToast(this.fragment.getActivity(),
							errorText);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
