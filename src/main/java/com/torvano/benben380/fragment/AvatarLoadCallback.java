/*
 * Handles the HTTP reply to a profile request for FriendsFragment2 and shows the member's avatar.
 * The JSON body is parsed and the avatar file name is stored on the fragment. That name is turned
 * into a full URL for BitmapUtils to load into the given CircleImageView. Failures, empty bodies
 * and non-"ok" results only show a toast; a missing avatar falls back to a bundled drawable.
 */
package com.torvano.benben380.fragment;

import android.text.TextUtils;

import com.torvano.benben380.R;
import com.torvano.benben380.utils.AppUtils;
import com.torvano.benben380.view.CircleImageView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class AvatarLoadCallback extends RequestCallBack<String> {
    private final CircleImageView avatarView;
    final FriendsFragment2 outerFragment;

    AvatarLoadCallback(FriendsFragment2 friendsFragment2, CircleImageView circleImageView) {
        outerFragment=friendsFragment2;
        avatarView = circleImageView;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        AppUtils.showToast(outerFragment.getActivity(), "请求失败!");
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String result = responseInfo.result;
        // Both an empty body and the literal text "null" count as no data; without this, new
        // JSONObject would throw on them.
        if (!TextUtils.isEmpty(result) && !"null".equals(result)) {

            try {
                JSONObject json = new JSONObject(result);
                // The reply must carry a "result" field; only the exact string "ok" leads on to
                // reading the "datas" object.
                String res = json.getString("result");
                if ("ok".equals(res)) {
                    JSONObject jobj = json.getJSONObject("datas");
                    outerFragment.memberAvatar = jobj.getString("member_avatar");
                    // As with the body, an empty or literal "null" member_avatar means no uploaded
                    // avatar, so the default avatar_boy image is shown instead.
                    if (!TextUtils.isEmpty(outerFragment.memberAvatar) && !"null".equals(outerFragment.memberAvatar)) {
                        // The URL is kept on the fragment as well as used here, so other fragment
                        // code can read the last resolved avatar URL.
                        outerFragment.avatarUrl = "http://203.0.113.10"
                                + "/data/upload/mobile/useravatar/"
                                + outerFragment.memberAvatar;
                        BitmapUtils bitmapUtils = new BitmapUtils(outerFragment.getActivity());
                        bitmapUtils.display(avatarView, outerFragment.avatarUrl);
                    } else {
                        avatarView.setImageResource(R.drawable.avatar_boy);
                    }
                } else {
                    AppUtils.showToast(outerFragment.getActivity(), "没有数据");
                }
            } catch (JSONException e) {
                // A malformed body or a missing key ends here with only a stack trace: no toast is
                // shown and the view is left unchanged.
                e.printStackTrace();
            }
        } else {
            AppUtils.showToast(outerFragment.getActivity(), "服务端没有数据返回");
        }
    }
}
