/*
 * Applies results from worker threads and callbacks to the profile screen on the handler's thread,
 * keyed by msg.what: 1 fills the profile fields and text views and starts the avatar load, 2 sets
 * the avatar, 3 sizes the title from measured heights, 4 sets the header background. Each case
 * casts msg.obj to the type it expects, so every sender has to pair its code with the matching
 * object.
 */
package com.torvano.benben380.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.torvano.benben380.domain.UserProfileBean;
import com.torvano.benben380.utils.AppUtils;

import java.util.List;

class UserProfileHandler extends Handler {
	private UserProfileBean userProfile;
	final UserProfileActivity2 activity;

	UserProfileHandler(UserProfileActivity2 activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// The bean is kept in this handler's field and also copied field by field onto the
			// activity.
			userProfile = (UserProfileBean) msg.obj;

			// A null bean skips everything, leaving the screen as it was.
			if (userProfile != null) {
				// 初始化
				activity.userId = userProfile.getMember_id();
				activity.avatarUrlUser = userProfile.getMember_avatar();
				activity.birthday = userProfile.getMember_birthday();
				activity.sex = userProfile.getMember_sex();
				activity.nickname = userProfile.getMember_nickname();
				activity.residence = userProfile.getMember_areainfo();
				activity.constellation = userProfile.getMember_constellation();
				activity.signature = userProfile.getMember_signature();

				// A server value of the text "null" counts as empty; the nickname then falls back
				// to the username, while the other views keep their earlier text.
				if (!TextUtils.isEmpty(activity.nickname) && !"null".equals(activity.nickname)) {
					activity.nicknameView.setText(activity.nickname);
				} else {
					activity.nicknameView.setText(activity.username);
				}
				if (!TextUtils.isEmpty(activity.sex) && !"null".equals(activity.sex)) {
					activity.sexView.setText(activity.sex);
				}
				if (!TextUtils.isEmpty(activity.birthday) && !"null".equals(activity.birthday)) {
					activity.birthdayView.setText(activity.birthday);
				}
				if (!TextUtils.isEmpty(activity.constellation) && !"null".equals(activity.constellation)) {
					activity.constellationView.setText(activity.constellation);
				}
				if (!TextUtils.isEmpty(activity.residence) && !"null".equals(activity.residence)) {
					activity.residenceView.setText(activity.residence);
				}
				if (!TextUtils.isEmpty(activity.signature) && !"null".equals(activity.signature)) {
					activity.signatureView.setText(activity.signature);
				}

				// The avatar is loaded last, from the url copied above.
				activity.loadAvatar(activity.avatarUrlUser);
			}
			break;
		case 2:
			Bitmap bitmap = (Bitmap) msg.obj;
			activity.avatarView.setImageBitmap(bitmap);
			break;
		case 3:
			// The list has to hold both measured heights; with fewer than two, get(1) throws.
			List<Integer> heights = (List<Integer>) msg.obj;
			int screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
			int statusBarHeight = AppUtils.getStatusBarHeight(activity);
			// For example, a 1920 px screen, heights of 300 and 150 and a 75 px status bar give a
			// title height of 1920 - 300 - 150 - 75 = 1395.
			int titleHeight = screenHeight - heights.get(0) - heights.get(1) - statusBarHeight;
			activity.titleView.setHeight(titleHeight);
			break;
		// Code 4 carries a Bitmap that becomes the header's background, the same change
		// BackgroundUploadCallback makes directly.
		case 4:
			Bitmap bitmap2 = (Bitmap) msg.obj;
			BitmapDrawable background = new BitmapDrawable(bitmap2);
			activity.headerLayout.setBackground(background);
			break;
		}

	}

}
