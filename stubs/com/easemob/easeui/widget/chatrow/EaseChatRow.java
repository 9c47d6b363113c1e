// Stand-in for EaseUI 2.x com.easemob.easeui.widget.chatrow.EaseChatRow: the base of a message row.
// A subclass inflates its layout into this view (onInflatView), finds its views and fills them
// (onSetUpView); a click on the row is offered to the chat's listener, then to onBubbleClick.
package com.easemob.easeui.widget.chatrow;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.easemob.chat.EMMessage;
import com.easemob.easeui.widget.EaseChatMessageList.MessageListItemClickListener;

public abstract class EaseChatRow extends LinearLayout {
	protected LayoutInflater inflater;
	protected Context context;
	protected Activity activity;
	protected BaseAdapter adapter;
	protected EMMessage message;
	protected int position;
	protected MessageListItemClickListener itemClickListener;

	public EaseChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
		super(context);
		this.context = context;
		this.activity = context instanceof Activity ? (Activity) context : null;
		this.message = message;
		this.position = position;
		this.adapter = adapter;
		inflater = LayoutInflater.from(context);
		onInflatView();
		onFindViewById();
	}

	public void setUpView(final EMMessage message, int position, final MessageListItemClickListener listener) {
		this.message = message;
		this.position = position;
		this.itemClickListener = listener;
		onSetUpView();
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener == null || !listener.onBubbleClick(message)) {
					onBubbleClick();
				}
			}
		});
		setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				if (listener != null) {
					listener.onBubbleLongClick(message);
				}
				return true;
			}
		});
	}

	protected abstract void onInflatView();

	protected abstract void onFindViewById();

	protected abstract void onUpdateView();

	protected abstract void onSetUpView();

	protected abstract void onBubbleClick();
}
