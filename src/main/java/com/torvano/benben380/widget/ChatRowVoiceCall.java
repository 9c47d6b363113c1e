package com.torvano.benben380.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.easeui.widget.chatrow.EaseChatRow;
import com.torvano.benben380.R;

/**
 * Chat row of a call record (a text message marked is_voice_call or is_video_call): the record's
 * text after the kind of call, on the right when sent and on the left when received.
 */
public class ChatRowVoiceCall extends EaseChatRow {
	private TextView contentView;

	public ChatRowVoiceCall(Context context, EMMessage message, int position, BaseAdapter adapter) {
		super(context, message, position, adapter);
	}

	@Override
	protected void onInflatView() {
		contentView = new TextView(context);
		contentView.setPadding(24, 16, 24, 16);
		contentView.setTextColor(0xFF000000);
		setPadding(16, 8, 16, 8);
		addView(contentView);
	}

	@Override
	protected void onFindViewById() {
	}

	@Override
	protected void onSetUpView() {
		boolean sent = message.direct != EMMessage.Direct.RECEIVE;
		setGravity(sent ? Gravity.END : Gravity.START);
		contentView.setBackgroundColor(sent ? 0xFFA0E75A : 0xFFFFFFFF);
		int kind = message.getBooleanAttribute("is_video_call", false) ? R.string.attach_video_call
				: R.string.attach_voice_call;
		contentView.setText("[" + context.getString(kind) + "] "
				+ ((TextMessageBody) message.getBody()).getMessage());
	}

	@Override
	protected void onUpdateView() {
	}

	@Override
	protected void onBubbleClick() {
	}
}
