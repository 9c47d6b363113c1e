/*
 * Handles the user-profile reply for PersonFragment. An ok reply is copied field by field into a
 * new UserProfileBean in fragment.userProfile. That bean is saved through dataManager and posted
 * to profileHandler with what code 11; the same handler receives avatar code 12 and wallpaper code
 * 13. Any other reply shows a no-data toast. On network failure a busy toast appears and a profile
 * carrying only the requested member name is saved instead.
 */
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

class ProfileRequestCallback extends RequestCallBack<String> {
	final PersonFragment fragment;
	/**
	 * memberName is read only in onFailure, where it names the placeholder profile.
	 */
	private final String memberName;
	ProfileRequestCallback(PersonFragment personFragment, String memberName) {
		this.fragment = personFragment;
		this.memberName = memberName;
	}

	public void onSuccess(ResponseInfo<String> responseInfo) {
		String result = responseInfo.result;
		// Empty text and the literal "null" both count as no data.
		if ((!TextUtils.isEmpty(result)) && (!"null".equals(result)))
			try {
				JSONObject json = new JSONObject(result);
				// getString throws JSONException when a key is absent, so one missing field sends
				// the whole reply to the catch, which shows the no-data toast.
				String resultState = json.getString("result");
				if ("ok".equals(resultState)) {
					JSONObject datas = json
							.getJSONObject("datas");
					// 用户编号
					String memberId = datas.getString("member_id");
					// 用户昵称
					String memberNickname = datas.getString("member_nickname");
					// 地址
					String memberAreainfo = datas.getString("member_areainfo");
					// 生日
					String memberBirthday = datas.getString("member_birthday");
					// 星座
					String memberConstellation = datas
							.getString("member_constellation");
					// 性别
					String memberSex = datas.getString("member_sex");
					// 签名
					String memberSignature = datas
							.getString("member_signature");
					// member_avatar is stored as received, without the upload-directory prefix
					// that BackgroundWallCallback adds to wallpaper names.
					String memberAvatar = datas.getString("member_avatar");
					String avatar = memberAvatar;
					String name = datas.getString("member_name");
					// A new bean replaces any earlier fragment.userProfile, so the handler
					// receives a fully filled object instead of one that is part way through an
					// update.
					this.fragment.userProfile = new UserProfileBean();
					this.fragment.userProfile.setMember_areainfo(memberAreainfo);
					this.fragment.userProfile.setMember_avatar(avatar);
					this.fragment.userProfile.setMember_birthday(memberBirthday);
					this.fragment.userProfile
							.setMember_constellation(memberConstellation);
					this.fragment.userProfile.setMember_id(memberId);
					this.fragment.userProfile.setMember_nickname(memberNickname);
					this.fragment.userProfile.setMember_sex(memberSex);
					this.fragment.userProfile.setMember_signature(memberSignature);
					// 用户名称
					this.fragment.userProfile.setMember_name(name);
					this.fragment.dataManager
							.saveUserProfile(this.fragment.userProfile);
					// The profile is saved before the message is sent, so the stored copy already
					// matches what the handler receives.
					Message msg = Message.obtain();
					msg.obj = this.fragment.userProfile;
					msg.what = 11;
					this.fragment.profileHandler.sendMessage(msg);
				} else
					AppUtils.showToast(this.fragment.getActivity(),
							"没有数据");
			} catch (JSONException e) {
				e.printStackTrace();
				AppUtils.showToast(this.fragment.getActivity(), "没有数据");
			}
		else
			AppUtils.showToast(this.fragment.getActivity(), "没有数据");
	}

	public void onFailure(HttpException error, String msg) {
		AppUtils.showToast(this.fragment.getActivity(),
				"服务器繁忙,请稍候再试!");
		UserProfileBean profile = new UserProfileBean();
		profile.setMember_name(memberName);
		fragment.dataManager.saveUserProfile(profile);
	}
}
