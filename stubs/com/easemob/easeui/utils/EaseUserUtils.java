// Stand-in for the customised EaseUI 2.x com.easemob.easeui.utils.EaseUserUtils: shows a user's
// name (remarks, else nick, else username) as the app's user provider knows it.
package com.easemob.easeui.utils;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.easemob.easeui.controller.EaseUI;
import com.easemob.easeui.domain.EaseUser;

public class EaseUserUtils {
	public static EaseUser getUserInfo(String username) {
		EaseUI.EaseUserProfileProvider provider = EaseUI.getInstance().getUserProfileProvider();
		return provider == null ? null : provider.getUser(username);
	}

	public static String getDisplayName(EaseUser user, String username) {
		if (user == null) {
			return username;
		}
		if (!TextUtils.isEmpty(user.getRemarks()) && !"null".equals(user.getRemarks())) {
			return user.getRemarks();
		}
		return TextUtils.isEmpty(user.getNick()) ? username : user.getNick();
	}

	public static void setUserNick(String username, TextView textView) {
		if (textView != null) {
			textView.setText(getDisplayName(getUserInfo(username), username));
		}
	}

	/** The reply box hint for a contact: "回复" and the contact's name. */
	public static void setUserNickHint(String username, EditText editText) {
		if (editText != null) {
			editText.setHint("回复" + getDisplayName(getUserInfo(username), username));
		}
	}
}
