// Stand-in for EaseUI 2.x com.easemob.easeui.utils.EaseCommonUtils.
package com.easemob.easeui.utils;

import android.content.Context;
import android.text.TextUtils;

import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.easeui.domain.EaseUser;
import com.easemob.util.HanziToPinyin;

import java.util.List;

public class EaseCommonUtils {
	/** One line for a message in lists and notifications: the text, or its kind in brackets. */
	public static String getMessageDigest(EMMessage message, Context context) {
		switch (message.getType()) {
		case TXT:
			return ((TextMessageBody) message.getBody()).getMessage();
		case IMAGE:
			return "[图片]";
		case VOICE:
			return "[语音]";
		case VIDEO:
			return "[视频]";
		case FILE:
			return "[文件]";
		case LOCATION:
			return "[位置]";
		default:
			return "";
		}
	}

	/** Sets the user's list letter: the first letter of the nick's pinyin, or "#". */
	public static void setUserInitialLetter(EaseUser user) {
		String name = !TextUtils.isEmpty(user.getNick()) ? user.getNick() : user.getUsername();
		String letter = "#";
		if (!TextUtils.isEmpty(name)) {
			List<HanziToPinyin.Token> tokens = HanziToPinyin.getInstance().get(name.substring(0, 1));
			if (!tokens.isEmpty() && tokens.get(0).target.length() > 0) {
				char c = Character.toUpperCase(tokens.get(0).target.charAt(0));
				if (c >= 'A' && c <= 'Z') {
					letter = String.valueOf(c);
				}
			}
		}
		user.setInitialLetter(letter);
	}
}
