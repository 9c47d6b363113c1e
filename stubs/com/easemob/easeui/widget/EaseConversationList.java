// Stand-in for EaseUI 2.x com.easemob.easeui.widget.EaseConversationList: one row per conversation
// with the peer's (or room's) name, the unread count and the last message.
package com.easemob.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatRoom;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.easeui.utils.EaseCommonUtils;
import com.easemob.easeui.utils.EaseUserUtils;

import java.util.ArrayList;
import java.util.List;

public class EaseConversationList extends ListView {
	private List<EMConversation> conversations = new ArrayList<EMConversation>();
	private final BaseAdapter adapter = new BaseAdapter() {
		@Override
		public int getCount() {
			return conversations.size();
		}

		@Override
		public EMConversation getItem(int position) {
			return conversations.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			return row(conversations.get(position));
		}
	};

	public EaseConversationList(Context context) {
		super(context);
	}

	public EaseConversationList(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Shows this list; refresh() redraws it after the caller changes it. */
	public void init(List<EMConversation> conversations) {
		this.conversations = conversations;
		setAdapter(adapter);
	}

	public void refresh() {
		adapter.notifyDataSetChanged();
	}

	public EMConversation getItem(int position) {
		return conversations.get(position);
	}

	private View row(EMConversation conversation) {
		Context context = getContext();
		int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
		LinearLayout row = new LinearLayout(context);
		row.setOrientation(LinearLayout.VERTICAL);
		row.setPadding(pad, pad, pad, pad);
		TextView name = new TextView(context);
		name.setTextSize(16);
		if (conversation.getType() == EMConversation.EMConversationType.Chat) {
			EaseUserUtils.setUserNick(conversation.getUserName(), name);
		} else {
			// Every conversation that is not a one-to-one chat is looked up here as a chat room.
			// EaseUI's adapter takes a group chat's name from the group manager, and it also shows
			// the avatar and the last message's time, which this row leaves out.
			EMChatRoom room = EMChatManager.getInstance().getChatRoom(conversation.getUserName());
			name.setText(room != null ? room.getName() : conversation.getUserName());
		}
		int unread = conversation.getUnreadMsgCount();
		if (unread > 0) {
			name.append(" (" + unread + ")");
		}
		row.addView(name);
		EMMessage last = conversation.getLastMessage();
		if (last != null) {
			TextView digest = new TextView(context);
			digest.setText(EaseCommonUtils.getMessageDigest(last, context));
			row.addView(digest);
		}
		return row;
	}
}
