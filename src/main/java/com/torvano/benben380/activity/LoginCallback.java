/*
 * Handles the member-profile reply after login. An "ok" reply reads ten fields from datas. Eight
 * go into the UserProfileBean and all ten into UserSession, with the nickname also copied to the
 * static currentUserNick. The callback then starts the avatar load, sets the member name to the
 * login name, saves the profile through BenBenDbManager, opens MainActivity and finishes the login
 * screen. A non-ok reply or a JSON error shows the busy toast and stays on the login screen.
 */
package com.torvano.benben380.activity;

import android.content.Intent;

import com.torvano.benben380.application.BenBenApplication;
import com.torvano.benben380.cache.BenBenDbManager;
import com.torvano.benben380.domain.UserProfileBean;
import com.torvano.benben380.utils.AppUtils;
import com.torvano.benben380.utils.UserSession;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class LoginCallback extends RequestCallBack<String> {
	final LoginActivity activity;

	/**
	 * Filled in by onSuccess and then saved through profileStore.
	 */
	private final UserProfileBean profile;
	private final BenBenDbManager profileStore;
	/**
	 * The name used to log in. The server reply does not supply it.
	 */
	private final String userName;

	LoginCallback(LoginActivity loginActivity, UserProfileBean userProfileBean,
			String userName, BenBenDbManager profileStore) {
		this.activity = loginActivity;
		this.profile = userProfileBean;
		this.userName = userName;
		this.profileStore = profileStore;
	}

	public void onFailure(HttpException error, String msg) {
		// Dismisses the dialog only if it is still showing, so an earlier dismissal does no harm.
		if (activity.progressDialog.isShowing())
			activity.progressDialog.dismiss();
		AppUtils.showToast(this.activity, "服务器繁忙,请稍候再试!");
	}

	public void onSuccess(ResponseInfo<String> responseInfo) {
		// The dialog dismissal comes before parsing, so it happens even if parsing fails.
		if (activity.progressDialog.isShowing())
			activity.progressDialog.dismiss();
		String result = responseInfo.result;
		try {
			JSONObject json = new JSONObject(result);
			if ("ok".equals(json.getString("result"))) {
				json = json.getJSONObject("datas");
				// All ten reads happen before any setter runs. A missing key throws before the
				// profile or session is changed, so a partial reply leaves the old state intact.
				String memberId = json.getString("member_id");
				String memberAvatar = json.getString("member_avatar");
				String memberNickname = json.getString("member_nickname");
				String memberSex = json.getString("member_sex");
				String memberConstellation = json.getString("member_constellation");
				String memberBirthday = json.getString("member_birthday");
				String memberAreainfo = json.getString("member_areainfo");
				String memberSignature = json.getString("member_signature");
				// bgwall and time go only to the session. The profile bean gets no setter for
				// them.
				String memberBgwall = json.getString("member_bgwall");
				String memberTime = json.getString("member_time");

				this.profile.setMember_areainfo(memberAreainfo);
				this.profile.setMember_avatar(memberAvatar);
				this.profile.setMember_birthday(memberBirthday);
				this.profile.setMember_constellation(memberConstellation);
				this.profile.setMember_id(memberId);
				this.profile.setMember_nickname(memberNickname);
				this.profile.setMember_sex(memberSex);
				this.profile.setMember_signature(memberSignature);

				// The avatar load starts with the raw value from the reply, before the session is
				// updated.
				this.activity.loadAvatar(memberAvatar);

				UserSession session = UserSession.getInstance();
				session.setMemberId(memberId);
				session.setNickname(memberNickname);
				// A static copy of the nickname. LoginChatCallback trims it when it updates the
				// chat nickname.
				BenBenApplication.currentUserNick = memberNickname;

				session.setAreaInfo(memberAreainfo);
				session.setBirthday(memberBirthday);
				session.setConstellation(memberConstellation);
				session.setSex(memberSex);
				session.setSignature(memberSignature);
				session.setAvatar(memberAvatar);
				session.setBgWall(memberBgwall);
				session.setMemberTime(memberTime);

				this.profile.setMember_name(userName);
				// Saved only after every field, including the member name, has been set.
				this.profileStore.saveUserProfile(this.profile);

				AppUtils.showToast(activity, "登录成功");
				Intent intent=new Intent(activity,MainActivity.class);
				activity.startActivity(intent);
				// Finishing after startActivity takes the login screen off the back stack.
				activity.finish();
			} else {
				// A non-ok reply gets the generic busy toast. No server text is shown.
				AppUtils.showToast(activity, "服务器繁忙,请稍候再试");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			AppUtils.showToast(activity, "服务器繁忙,请稍候再试");
		}

	}
}
