package com.torvano.benben380.fragment;

import android.os.Message;
import android.text.TextUtils;

import com.torvano.benben380.domain.UserProfileBean;
import com.torvano.benben380.utils.AppUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the profile request. An "ok" reply becomes a new UserProfileBean, which is saved and
 * then posted to the fragment's handler.
 */
class ProfileRequestCallback extends RequestCallBack<String> {
	final PersonFragment fragment;
	private final String memberName;
	ProfileRequestCallback(PersonFragment paramPersonFragment, String paramString) {
		this.fragment = paramPersonFragment;
		this.memberName = paramString;
	}

	public void onSuccess(ResponseInfo<String> paramResponseInfo) {
		String result = paramResponseInfo.result;
		// A blank body and the literal text "null" are both treated as no data, the same as a
		// non-"ok" result.
		if ((!TextUtils.isEmpty(result)) && (!"null".equals(result)))
			try {
				JSONObject localJSONObject2 = new JSONObject(result);
				// getString throws JSONException when a key is absent, so one missing field sends
				// the whole reply to the catch, which shows the no-data toast.
				String str0 = localJSONObject2.getString("result");
				if ("ok".equals(str0)) {
					JSONObject localJSONObject3 = localJSONObject2
							.getJSONObject("datas");
					// 用户编号
					String str1 = localJSONObject3.getString("member_id");
					// 用户昵称
					String str2 = localJSONObject3.getString("member_nickname");
					// 地址
					String str3 = localJSONObject3.getString("member_areainfo");
					// 生日
					String str4 = localJSONObject3.getString("member_birthday");
					// 星座
					String str5 = localJSONObject3
							.getString("member_constellation");
					// 性别
					String str6 = localJSONObject3.getString("member_sex");
					// 签名
					String str7 = localJSONObject3
							.getString("member_signature");
					String str9 = localJSONObject3.getString("member_avatar");
					String str10 = str9;
					String str11 = localJSONObject3.getString("member_name");
					this.fragment.userProfile = new UserProfileBean();
					this.fragment.userProfile.setMember_areainfo(str3);
					this.fragment.userProfile.setMember_avatar(str10);
					this.fragment.userProfile.setMember_birthday(str4);
					this.fragment.userProfile
							.setMember_constellation(str5);
					this.fragment.userProfile.setMember_id(str1);
					this.fragment.userProfile.setMember_nickname(str2);
					this.fragment.userProfile.setMember_sex(str6);
					this.fragment.userProfile.setMember_signature(str7);
					// 用户名称
					this.fragment.userProfile.setMember_name(str11);
					// The profile is saved before the message is sent, so the handler receives a
					// profile that is already stored.
					this.fragment.dataManager
							.saveUserProfile(this.fragment.userProfile);
					// The handler tells messages apart by their what code; this one carries the
					// UserProfileBean.
					Message localMessage = Message.obtain();
					localMessage.obj = this.fragment.userProfile;
					localMessage.what = 11;
					this.fragment.profileHandler.sendMessage(localMessage);
				} else
					AppUtils.showToast(this.fragment.getActivity(),
							"没有数据");
			} catch (JSONException localJSONException1) {
				localJSONException1.printStackTrace();
				AppUtils.showToast(this.fragment.getActivity(), "没有数据");
			}
		else
			AppUtils.showToast(this.fragment.getActivity(), "没有数据");
	}

	public void onFailure(HttpException paramHttpException, String paramString) {
		AppUtils.showToast(this.fragment.getActivity(),
				"服务器繁忙,请稍候再试!");
		// Even on failure, a profile holding only memberName is saved, so a stored entry exists
		// for this name.
		UserProfileBean localUserProfileBean = new UserProfileBean();
		localUserProfileBean.setMember_name(memberName);
		fragment.dataManager.saveUserProfile(localUserProfileBean);
	}
}
