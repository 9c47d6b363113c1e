/*
 * Handles the server reply for a user's background wall. A non-empty body whose result is "ok"
 * yields the wall's file name. An empty name shows a default image; otherwise the full image URL
 * is built, saved through the activity's user cache together with the request URL, and passed to
 * the activity's downloadWallpaper. Any other result, an empty body or a request failure ends in a
 * toast.
 */
package com.torvano.benben380.activity;

import com.torvano.benben380.R;
import com.torvano.benben380.utils.AppUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class BackgroundWallCallback extends RequestCallBack<String> {

    final ReferrerActivity activity;
    /**
     * The URL this request was sent to, passed to the user cache beside the resolved wall URL.
     */
    private final String url;

    BackgroundWallCallback(ReferrerActivity activity, String pathUrl) {
        this.activity = activity;
        url = pathUrl;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        AppUtils.showToast(activity.context, "请求失败!");
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String jsonStr = responseInfo.result;
        try {
            // The literal text "null" counts as no data, the same as a null or empty body.
            if (jsonStr != null && !jsonStr.equals("") && !jsonStr.equals("null")) {
                AppUtils.logDebug("--11==initBgWall==" + jsonStr);
                JSONObject jsonObject = new JSONObject(jsonStr);
                String result = jsonObject.getString("result");
                if ("ok".equals(result)) {
                    JSONObject datas = jsonObject.getJSONObject("datas");
                    String bgWallName = datas.getString("member_bgwall");

                    // An empty or "null" file name is treated as no wall set, so the bundled
                    // default drawable is shown and nothing is saved or downloaded.
                    if (bgWallName == null || "".equals(bgWallName) || "null".equals(bgWallName)) {
                        //展示默认背景墙
                        activity.backgroundView.setImageResource(R.drawable.default_avatar);

                    } else {
                        //用户的背景墙不为空，已经设置
                        activity.wallpaperUrl = "http://203.0.113.10/data/upload/mobile/userbgwall/" + bgWallName;
                        //本地保存背景墙url
                        activity.userCache.saveBgWall(activity.wallpaperUrl, url);
                        AppUtils.logDebug("--11----initBgWall---5------bgWallUrl:" + activity.wallpaperUrl);
                        //下载背景墙
                        activity.downloadWallpaper(activity.wallpaperUrl);
                    }

                } else {
                    // The error text is read from datas; if that key is missing, getString throws
                    // and the catch below handles it without any toast.
                    AppUtils.showToast(activity.context, jsonObject.getJSONObject("datas").getString("errorText"));
                    AppUtils.logDebug("--11==========initBgWall==" + jsonObject.getJSONObject("datas").getString("errorText"));
                }
            } else {
                AppUtils.showToast(activity.context, "没有数据");
            }
        } catch (JSONException e) {
            e.printStackTrace();

        }
    }
}
