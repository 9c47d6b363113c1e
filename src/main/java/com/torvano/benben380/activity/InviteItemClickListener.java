/*
 * Item click listener for the invite list. Each tap builds a fresh dialog from
 * layout_invite_dialog. It fills the dialog with the friend's name from friendList at the tapped
 * position and the invite text given at construction. The send label gets an SmsSendClickListener
 * bound to that position.
 */
package com.torvano.benben380.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.torvano.benben380.R;
import com.torvano.benben380.domain.SortModel;

class InviteItemClickListener implements AdapterView.OnItemClickListener {
	final InviteFriendsActivity activity;
	/**
	 * Replaced on every tap. SmsSendClickListener reads this field to dismiss the dialog after
	 * launching the SMS screen.
	 */
	Dialog dialog;
	private final String text;

	InviteItemClickListener(InviteFriendsActivity activity, String text) {
		this.activity = activity;
		this.text = text;
	}

	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		this.dialog = new Dialog(this.activity.activity7, R.style.dialog);
		// The view parameter is reused to hold the inflated dialog layout. The tapped row view is
		// not used after this.
		view = View.inflate(this.activity.activity7,
				R.layout.layout_invite_dialog, null);
		TextView nameText = (TextView) view
				.findViewById(R.id.invite_dialog_friend_name);
		TextView contentText = (TextView) view
				.findViewById(R.id.invite_dialog_friend_sms_content);
		TextView sendText = (TextView) view
				.findViewById(R.id.invite_dialog_tv_sms_send);
		// position indexes friendList directly, so the list must match the adapter's rows in order
		// and length.
		nameText.setText(((SortModel) this.activity.friendList
				.get(position)).getName());
		contentText.setText(this.text);
		sendText
				.setOnClickListener(new SmsSendClickListener(this, position,
						this.text));
		this.dialog.setContentView(view);
		this.dialog.show();
	}
}
