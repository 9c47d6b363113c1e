/*
 * Handles UI updates for the referrer screen on the handler's thread. Code 0 fills the referrer
 * card from the MyReferrerDatas sent by ReferrerRequestCallback. Code 11 applies a user profile,
 * stores the member id and starts loading the avatar. Codes 12 and 13 put a ready Bitmap into the
 * avatar or background view. Server strings can arrive as the text "null", so each one is checked
 * for that as well as for empty.
 */
package com.torvano.benben380.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.torvano.benben380.R;
import com.torvano.benben380.domain.MyReferrerBean.MyReferrerDatas;
import com.torvano.benben380.domain.UserProfileBean;
import com.lidroid.xutils.BitmapUtils;

class ReferrerHandler extends Handler {
	final ReferrerActivity activity;

	ReferrerHandler(ReferrerActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("NewApi")
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// Once data arrives, the placeholder wallpaper layout is swapped for the referrer
			// layout.
			activity.wallpaperLayout.setVisibility(View.GONE);
			activity.referrerLayout.setVisibility(View.VISIBLE);

			MyReferrerDatas datas = (MyReferrerDatas) msg.obj;

			final String memberNickname = datas.memberNickname;
			final String memberName = datas.memberName;
			final String memberSex = datas.memberSex;
			final String memberAvatar = datas.memberAvatar;

			// nickname
			if (!TextUtils.isEmpty(memberNickname)
					&& !memberNickname.equals("null")) {
				activity.referrerNameView.setText(memberNickname);
			} else {
				activity.referrerNameView.setText(memberName);
			}

			// sex
			if (!TextUtils.isEmpty(memberSex) && !memberSex.equals("null")) {
				if (memberSex.equals("男")) {
					activity.wallpaperView
							.setImageResource(R.drawable.big_avatar_man);
				} else if (memberSex.equals("女")) {
					activity.wallpaperView
							.setImageResource(R.drawable.big_avatar_woman);
				}
			}

			// name
			if (!TextUtils.isEmpty(memberName) && !memberName.equals("null")) {
				activity.wallpaperLabelView.setText(memberName);
			}

			// avatar
			if (!TextUtils.isEmpty(memberAvatar)
					&& !memberAvatar.equals("null")) {
				// The avatar file name is appended to the server's upload path, and BitmapUtils
				// loads that URL into referrerAvatarView.
				activity.referrerAvatarUrl = "http://203.0.113.10/data/upload/mobile/useravatar/"
						+ memberAvatar;
				new BitmapUtils(activity.context).display(
						activity.referrerAvatarView, activity.referrerAvatarUrl);
			}
			break;

		case 11:
			UserProfileBean bean = (UserProfileBean) msg.obj;
			// A null profile leaves the screen unchanged.
			if (bean != null) {

				String nicheng = bean.getMember_nickname();

				// 判断昵称
				if (nicheng != null && !nicheng.equals("")
						&& !nicheng.equals("null")) {
					activity.nicknameView.setText(nicheng);
				} else {
					activity.nicknameView.setText(activity.memberName);
				}

				String avatarName = bean.getMember_avatar();

				// 保存用户的id
				activity.memberId = bean.getMember_id();

				// 加载用户头像
				activity.loadAvatar(avatarName);
			}
			break;

		case 12:
			Bitmap avatatBitmap = (Bitmap) msg.obj;
			activity.avatarView.setImageBitmap(avatatBitmap);
			break;

		case 13:
			Bitmap background = (Bitmap) msg.obj;
			activity.backgroundView.setImageBitmap(background);
			break;

		default:
			break;
		}
	}
}
