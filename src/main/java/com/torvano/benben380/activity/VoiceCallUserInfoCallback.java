/*
 * Fills the voice call screen's avatar and name from a user info reply. When result is "ok", Glide
 * loads the avatar cropped to a circle. The source is a fixed upload path plus member_avatar when
 * that field is present and non-empty, and the default avatar drawable otherwise. The name then
 * follows remarks, member_nickname and displayName in that order. Failures are only logged.
 */
package com.torvano.benben380.activity;

import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.easemob.easeui.utils.GlideCircleTransform;
import com.torvano.benben380.R;
import com.torvano.benben380.utils.AppUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class VoiceCallUserInfoCallback extends RequestCallBack<String> {
    final VoiceCallActivity activity;

    VoiceCallUserInfoCallback(VoiceCallActivity voiceCallActivity) {
        this.activity = voiceCallActivity;
    }

    public void onFailure(HttpException httpException, String str) {
        AppUtils.logDebug("--------VoiceCallActivity---------" + str);
    }

    public void onSuccess(ResponseInfo<String> responseInfo) {
        String str = responseInfo.result;
        if (!TextUtils.isEmpty(str)) {
            try {
                JSONObject json = new JSONObject(str);
                if ("ok".equals(json.getString("result"))) {
                    JSONObject datas = json.getJSONObject("datas");
                    // getString runs before the isNull check, so a missing key throws into the
                    // catch and skips both the avatar and the name. A JSON null reads as the text
                    // "null" and is caught by isNull.
                    String memberAvatar = datas.getString("member_avatar");
                    if (!datas.isNull("member_avatar") && !TextUtils.isEmpty(memberAvatar)) {
                        String userAvatarUrl = "http://203.0.113.10/data/upload/mobile/useravatar/" + memberAvatar;
                        // DiskCacheStrategy.ALL caches both the source and the transformed image,
                        // and the default avatar is shown while loading.
                        Glide.with(this.activity.activity).load(userAvatarUrl).diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(R.drawable.default_useravatar).transform(new BitmapTransformation[]{new GlideCircleTransform(this.activity.activity)}).into(this.activity.avatarView);
                    } else {
                        Glide.with(this.activity.activity).load(Integer.valueOf(R.drawable.default_useravatar)).transform(new BitmapTransformation[]{new GlideCircleTransform(this.activity.activity)}).into(this.activity.avatarView);
                    }
                    String memberNickname = datas.getString("member_nickname");
                    String remarks = datas.getString("remarks");
                    // An empty or literal "null" value falls back to the next one. For example,
                    // remarks "" with nickname "Bo" shows "Bo", and if both are empty displayName
                    // is shown.
                    if (!TextUtils.isEmpty(remarks) && !"null".equals(remarks)) {
                        this.activity.nameView.setText(remarks);
                    } else if (TextUtils.isEmpty(memberNickname) || "null".equals(memberNickname)) {
                        this.activity.nameView.setText(this.activity.displayName);
                    } else {
                        this.activity.nameView.setText(memberNickname);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
