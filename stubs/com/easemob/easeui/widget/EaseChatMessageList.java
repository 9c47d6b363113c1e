// Stand-in for EaseUI 2.x com.easemob.easeui.widget.EaseChatMessageList: the messages of one
// conversation; received ones under the sender's name, sent ones on the right. The app's
// EaseCustomChatRowProvider may draw some messages with its own rows.
package com.easemob.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.easeui.utils.EaseCommonUtils;
import com.easemob.easeui.utils.EaseUserUtils;
import com.easemob.easeui.widget.chatrow.EaseChatRow;
import com.easemob.easeui.widget.chatrow.EaseCustomChatRowProvider;

import java.util.ArrayList;
import java.util.List;

public class EaseChatMessageList extends ListView {
	public interface MessageListItemClickListener {
		boolean onBubbleClick(EMMessage message);

		void onBubbleLongClick(EMMessage message);

		void onUserAvatarClick(String username);
	}

	private final List<EMMessage> messages = new ArrayList<EMMessage>();
	private final MessageAdapter adapter = new MessageAdapter();
	private EMConversation conversation;
	private EaseCustomChatRowProvider rowProvider;
	private MessageListItemClickListener itemClickListener;

	public EaseChatMessageList(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void init(EMConversation conversation, EaseCustomChatRowProvider rowProvider,
			MessageListItemClickListener listener) {
		this.conversation = conversation;
		this.rowProvider = rowProvider;
		this.itemClickListener = listener;
		setAdapter(adapter);
		refresh();
	}

	/** Reloads the conversation (marking it read) and shows its last message. */
	public void refresh() {
		if (conversation == null) {
			return;
		}
		conversation.markAllMessagesAsRead();
		messages.clear();
		messages.addAll(conversation.getAllMessages());
		adapter.notifyDataSetChanged();
		setSelection(messages.size() - 1);
	}

	public EMMessage getItem(int position) {
		return messages.get(position);
	}

	private class MessageAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return messages.size();
		}

		@Override
		public EMMessage getItem(int position) {
			return messages.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is built on every call and convertView is ignored, and the adapter
			// declares no view types. EaseUI's message adapter instead gives custom rows their own
			// view types and reuses a recycled row of the same type.
			EMMessage message = messages.get(position);
			if (rowProvider != null && rowProvider.getCustomChatRowType(message) > 0) {
				EaseChatRow row = rowProvider.getCustomChatRow(message, position, this);
				if (row != null) {
					row.setUpView(message, position, itemClickListener);
					return row;
				}
			}
			return messageRow(message);
		}
	}

	private View messageRow(final EMMessage message) {
		Context context = getContext();
		int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
		LinearLayout row = new LinearLayout(context);
		row.setOrientation(LinearLayout.VERTICAL);
		row.setPadding(pad, pad / 2, pad, pad / 2);
		row.setGravity(message.direct == EMMessage.Direct.SEND ? Gravity.END : Gravity.START);
		if (message.direct == EMMessage.Direct.RECEIVE) {
			TextView nick = new TextView(context);
			EaseUserUtils.setUserNick(message.getFrom(), nick);
			nick.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (itemClickListener != null) {
						itemClickListener.onUserAvatarClick(message.getFrom());
					}
				}
			});
			row.addView(nick);
		}
		TextView bubble = new TextView(context);
		String text = EaseCommonUtils.getMessageDigest(message, context);
		bubble.setText(message.status == EMMessage.Status.FAIL ? "(!) " + text : text);
		bubble.setTextSize(16);
		bubble.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (itemClickListener != null) {
					itemClickListener.onBubbleClick(message);
				}
			}
		});
		bubble.setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				if (itemClickListener != null) {
					itemClickListener.onBubbleLongClick(message);
				}
				return true;
			}
		});
		row.addView(bubble);
		return row;
	}
}
