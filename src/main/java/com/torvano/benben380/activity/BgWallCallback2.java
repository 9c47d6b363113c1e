/*
 * Handles the HTTP reply for a member's background-wall image in MyCircleActivity. On a JSON reply
 * whose "result" is "ok", it reads datas.member_bgwall into tempUrl. A usable file name becomes a
 * full URL in bgUrl, which is stored for userId through userStore and passed to
 * downloadBackground. A missing one puts a default image in headerAvatar. An empty reply or a
 * failed request shows a toast.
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

class BgWallCallback2 extends RequestCallBack<String> {
    private final String userId;
    private final MyCircleActivity activity;

    BgWallCallback2(MyCircleActivity activity, String userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String result = responseInfo.result;
        try {
            // The strings "" and "null" are both treated as no data, the same as a real null.
            if (result != null && !result.equals("") && !result.equals("null")) {
                AppUtils.logDebug("--11==initBgWall==" + result);
                JSONObject json = new JSONObject(result);
                // A result other than "ok" does nothing; malformed JSON or a missing key throws
                // JSONException, which is only printed.
                String code = json.getString("result");
                if ("ok".equals(code)) {
                    JSONObject datas = json.getJSONObject("datas");
                    activity.tempUrl = datas.getString("member_bgwall");
                    if (activity.tempUrl != null && !"".equals(activity.tempUrl) && !"null".equals(activity.tempUrl)) {
                        activity.bgUrl = "http://203.0.113.10/data/upload/mobile/userbgwall/" + activity.tempUrl;

                        activity.userStore.saveBgWall(activity.bgUrl, userId);

                        activity.downloadBackground(activity.bgUrl);
                    } else {
                        activity.headerAvatar.setImageResource(R.drawable.yossibryant_thumb);
                    }
                }
            } else {
                Toast.makeText(activity, "没有数据!", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        Toast.makeText(activity, "请求失败!", Toast.LENGTH_SHORT).show();
    }

}
