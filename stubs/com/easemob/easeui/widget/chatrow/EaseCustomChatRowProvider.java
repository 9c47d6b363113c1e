// Stand-in for EaseUI 2.x com.easemob.easeui.widget.chatrow.EaseCustomChatRowProvider: lets the app
// draw some messages with its own rows (a type above 0 asks for a custom row).
package com.easemob.easeui.widget.chatrow;

import android.widget.BaseAdapter;

import com.easemob.chat.EMMessage;

public interface EaseCustomChatRowProvider {
	int getCustomChatRowTypeCount();

	int getCustomChatRowType(EMMessage message);

	EaseChatRow getCustomChatRow(EMMessage message, int position, BaseAdapter adapter);
}
