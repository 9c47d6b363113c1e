/*
 * Fills the video call screen's contact name from a user info reply. The name is chosen in this
 * order: remarks, then member_nickname, then the activity's displayName. An empty value or the
 * text "null" counts as absent. Failures are only logged, and a result other than "ok" leaves the
 * name unchanged.
 */
package com.torvano.benben380.activity;

import android.text.TextUtils;

import com.torvano.benben380.utils.AppUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class VideoCallUserInfoCallback extends RequestCallBack<String> {
    final VideoCallActivity activity;

    VideoCallUserInfoCallback(VideoCallActivity videoCallActivity) {
        this.activity = videoCallActivity;
    }

    public void onFailure(HttpException httpException, String str) {
        AppUtils.logDebug("--------VideoCallActivity---------" + str);
    }

    public void onSuccess(ResponseInfo<String> responseInfo) {
        String str = responseInfo.result;
        if (!TextUtils.isEmpty(str)) {
            try {
                JSONObject json = new JSONObject(str);
                if ("ok".equals(json.getString("result"))) {
                    JSONObject datas = json.getJSONObject("datas");
                    String memberNickname = datas.getString("member_nickname");
                    // getString throws if either key is missing, which lands in the catch and also
                    // leaves the name unchanged.
                    String remarks = datas.getString("remarks");
                    // Example: with remarks "null" and nickname "Ann", the nickname "Ann" is
                    // shown.
                    if (!TextUtils.isEmpty(remarks) && !"null".equals(remarks)) {
                        this.activity.contactNameView.setText(remarks);
                    } else if (TextUtils.isEmpty(memberNickname) || "null".equals(memberNickname)) {
                        this.activity.contactNameView.setText(this.activity.displayName);
                    } else {
                        this.activity.contactNameView.setText(memberNickname);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
