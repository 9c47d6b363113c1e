/*
 * Applies profile results on the handler's thread, chosen by message code. Code 1 carries a
 * FriendsProfileBean: it stores nickname and remarks on the activity, fills text views for fields
 * that are neither empty nor "null", loads the avatar through BitmapUtils and downloads the
 * background wall. Code 3 carries two measured heights and sizes the field text to fill the rest
 * of the screen. Code 4 carries a bitmap that becomes the header background.
 */
package com.torvano.benben380.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;

import com.torvano.benben380.R;
import com.torvano.benben380.domain.FriendsProfileBean;
import com.torvano.benben380.utils.AppUtils;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

class ProfileHandler extends Handler {

	final FriendsProfileActivity2 activity;
	
	ProfileHandler(FriendsProfileActivity2 activity){
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			FriendsProfileBean bean = (FriendsProfileBean) msg.obj;
			if (bean != null) {
				String member_birthday = bean.getMember_birthday();
				String member_sex = bean.getMember_sex();

				activity.nickname = bean.getMember_nickname();

				activity.remarks = bean.getRemarks();

				String member_areainfo = bean.getMember_areainfo();
				String member_constellation = bean.getMember_constellation();
				String member_signature = bean.getMember_signature();
				String member_avatar = bean.getMember_avatar();
				String member_bgwall = bean.getMember_bgwall();

				activity.updateRemarkText();

				// Each field below overwrites its view only when it has a real value, so a missing
				// field leaves whatever the view already shows.
				if (member_signature != null
						&& !member_signature.equals("")
						&& !member_signature.equals("null")) {
					activity.nicknameText.setText(member_signature);
				}

				if (member_sex != null && !member_sex.equals("")
						&& !member_sex.equals("null")) {
					activity.signText.setText(member_sex);
				}

				if (member_constellation != null
						&& !member_constellation.equals("")
						&& !member_constellation.equals("null")) {
					activity.regionText.setText(member_constellation);
				}

				if (member_birthday != null && !member_birthday.equals("")
						&& !member_birthday.equals("null")) {
					activity.phoneText.setText(member_birthday);
				}

				if (member_areainfo != null && !member_areainfo.equals("")
						&& !member_areainfo.equals("null")) {
					activity.addressText.setText(member_areainfo);
				}

				if (member_avatar != null && !member_avatar.equals("")
						&& !member_avatar.equals("null")) {
					activity.avatarUrl = "http://203.0.113.10/data/upload/mobile/useravatar/"
							+ member_avatar;
					BitmapUtils bitmapUtils = new BitmapUtils(activity);
					bitmapUtils.display(activity.avatarView, activity.avatarUrl);

				} else {
					activity.avatarView.setImageResource(R.drawable.chatfrom_icon);
				}

				if (member_bgwall != null && !member_bgwall.equals("")
						&& !member_bgwall.equals("null")) {
					String bgWallUrl = "http://203.0.113.10/data/upload/mobile/userbgwall/"
							+ member_bgwall;
					// The background-wall URL goes through downloadAvatar, and an absent wall
					// falls back to the default image as the header background.
					activity.downloadAvatar(bgWallUrl);
				} else {
					activity.headerLayout
							.setBackgroundResource(R.drawable.icon_default_avatar);
				}
			}
			break;
		case 3:
			// The list must hold at least two Integers, the header and bottom panel heights; fewer
			// entries throw IndexOutOfBoundsException.
			List heights = (List) msg.obj;
			int screenHeight = activity.getWindowManager().getDefaultDisplay()
					.getHeight();

			int statusBarHeight = AppUtils.getStatusBarHeight(activity);
			// Example: a 1920 screen with heights 400 and 300 and a 75 status bar gives a field
			// height of 1920 - 400 - 300 - 75 = 1145.
			int fieldHeight = screenHeight
					- ((Integer) heights.get(0)).intValue()
					- ((Integer) heights.get(1)).intValue()
					- statusBarHeight;
			activity.fieldText.setHeight(fieldHeight);
			break;
		case 4:
			Bitmap bitmap = (Bitmap) msg.obj;
			// View.setBackground needs API 16 or later.
			activity.headerLayout.setBackground(new BitmapDrawable(
					bitmap));
			break;

		}
	}
}
