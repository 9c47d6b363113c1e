/*
 * Handles the server reply for the profile background wall image. When result is "ok", the file
 * name comes from datas.member_bgwall. A missing name falls back to the built-in header
 * background. Otherwise the name is added to a fixed upload path prefix to form the full URL,
 * saved in the user cache together with the local path given at construction, and downloaded. Any
 * other result shows the server's errorText.
 */
package com.torvano.benben380.activity;

import com.torvano.benben380.R;
import com.torvano.benben380.utils.AppUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class ProfileBgWallCallback extends RequestCallBack<String> {
    private final String bgPath;
    final UserProfileActivity2 activity;

    ProfileBgWallCallback(UserProfileActivity2 activity, String str) {
        this.activity = activity;
        this.bgPath = str;
    }

    public void onFailure(HttpException httpException, String str) {
        AppUtils.showToast(this.activity, "服务器繁忙,请稍候再试!");
    }

    public void onSuccess(ResponseInfo<String> responseInfo) {
        String str = responseInfo.result;
        // A missing or empty body, or the literal text "null", counts as no data and stops here.
        if (str == null || str.equals("") || str.equals("null")) {
            AppUtils.showToast(this.activity, "没有数据");
            return;
        }
        try {
            JSONObject json = new JSONObject(str);
            // JSON errors, including a missing result, datas or member_bgwall key, are only
            // printed.
            if ("ok".equals(json.getString("result"))) {
                JSONObject datas = json.getJSONObject("datas");
                this.activity.bgWallName = datas.getString("member_bgwall");
                if (this.activity.bgWallName == null || "".equals(this.activity.bgWallName) || "null".equals(this.activity.bgWallName)) {
                    this.activity.headerLayout.setBackgroundResource(R.drawable.headerbg);
                    return;
                }
                this.activity.bgWallUrl = "http://203.0.113.10/data/upload/mobile/userbgwall/" + this.activity.bgWallName;
                this.activity.userCache.saveBgWall(this.activity.bgWallUrl, this.bgPath);
                this.activity.downloadBgWall(this.activity.bgWallUrl);
                return;
            }
            AppUtils.showToast(this.activity, json.getJSONObject("datas").getString("errorText"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
