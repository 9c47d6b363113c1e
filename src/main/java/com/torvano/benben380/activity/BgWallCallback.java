/*
 * Handles the reply to a background-wall request for the friends circle screen. On a JSON reply
 * with result "ok" it reads datas.member_bgwall, builds the full URL, caches it through userDao
 * under wallKey and then starts the download. An empty or "null" path falls back to the default
 * image on the static headerImage, and an empty body or a failed request shows a toast.
 */
package com.torvano.benben380.activity;

import android.widget.Toast;

import com.torvano.benben380.R;
import com.torvano.benben380.utils.AppUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class BgWallCallback extends RequestCallBack<String> {

	final FriendsCircleActivity activity;

	private final String wallKey;

	BgWallCallback(FriendsCircleActivity activity, String wallKey) {
		this.activity = activity;
		this.wallKey = wallKey;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		String json = responseInfo.result;
		try {
			// The server may send the literal text "null" as well as an empty body, and both count
			// as no data.
			if (json != null && !json.equals("") && !json.equals("null")) {
				AppUtils.logDebug("--11==initBgWall==" + json);
				JSONObject jsonObject = new JSONObject(json);
				String result = jsonObject.getString("result");
				// Any other result leaves the screen unchanged and shows no toast, and a malformed
				// body only logs the JSONException.
				if ("ok".equals(result)) {
					JSONObject datas = jsonObject.getJSONObject("datas");
					activity.bgWallPath = datas.getString("member_bgwall");
					if (activity.bgWallPath != null
							&& !"".equals(activity.bgWallPath)
							&& !"null".equals(activity.bgWallPath)) {
						activity.bgWallUrl = "http://203.0.113.10/data/upload/mobile/userbgwall/"
								+ activity.bgWallPath;

						// The URL is saved under wallKey before downloadBgWall starts, so the
						// cache holds it even if the download fails.
						activity.userDao.saveBgWall(activity.bgWallUrl, wallKey);

						activity.downloadBgWall(activity.bgWallUrl);

					} else {
						FriendsCircleActivity.headerImage.setImageResource(R.drawable.icon_default_avatar);
					}
				}

			} else {
				Toast.makeText(activity.context, "没有数据!", Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(HttpException error, String errorMessage) {
		Toast.makeText(activity.context, "请求失败!", Toast.LENGTH_SHORT).show();

	}
}
