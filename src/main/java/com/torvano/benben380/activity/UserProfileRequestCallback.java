/*
 * Takes the user's profile reply, builds a UserProfileBean from it, caches it and passes it to the
 * handler as message 1, so the screen is filled on the handler's thread. Any result other than
 * "ok" and any parse error show a "no data" toast; a network failure shows a request-failed toast.
 */
package com.torvano.benben380.activity;

import android.os.Message;

import com.torvano.benben380.domain.UserProfileBean;
import com.torvano.benben380.utils.AppUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

// 获取用户的个人信息
class UserProfileRequestCallback extends RequestCallBack<String> {
final UserProfileActivity2 activity;
	
	UserProfileRequestCallback(UserProfileActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		String strRes = responseInfo.result;
		try {
			JSONObject obj = new JSONObject(strRes);
			String code = obj.getString("result");

			if ("ok".equals(code)) {
				JSONObject data = obj.getJSONObject("datas");
				// Every key is required. A missing one throws and the user is told, so nothing is
				// cached or shown.
				String id = data.getString("member_id");
				String nickname = data.getString("member_nickname");
				String areainfo = data.getString("member_areainfo");
				String birthday = data.getString("member_birthday");
				String constellation = data.getString("member_constellation");
				String sex = data.getString("member_sex");
				String signature = data.getString("member_signature");
				String avatarUrl = data.getString("member_avatar");
				String name = data.getString("member_name");

				// The bean is set on the activity before it is cached and sent, so
				// activity.userProfile and the message refer to the same object.
				activity.userProfile = new UserProfileBean();
				activity.userProfile.setMember_areainfo(areainfo);
				activity.userProfile.setMember_avatar(avatarUrl);
				activity.userProfile.setMember_birthday(birthday);
				activity.userProfile.setMember_constellation(constellation);
				activity.userProfile.setMember_id(id);
				activity.userProfile.setMember_nickname(nickname);
				activity.userProfile.setMember_sex(sex);
				activity.userProfile.setMember_signature(signature);
				activity.userProfile.setMember_name(name);

				// 缓存用户信息
				activity.userCache.saveUserProfile(activity.userProfile);

				// Code 1 makes UserProfileHandler copy the fields onto the activity, fill the text
				// views and load the avatar.
				Message msg = Message.obtain();
				msg.obj = activity.userProfile;
				msg.what = 1;
				activity.handler.sendMessage(msg);

			} else {
				AppUtils.showToast(activity, "没有数据");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// Parse errors give the same toast as a non-ok result, so the user cannot tell them
			// apart.
			AppUtils.showToast(activity, "没有数据");
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		AppUtils.showToast(activity, "请求失败!");
	}

}
