/*
 * Send action in the invite dialog. It builds a smsto URI from the phone number of the friend at
 * the stored position and starts a SENDTO intent with the invite text as sms_body. It then
 * dismisses the dialog held by the owning item listener.
 */
package com.torvano.benben380.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.torvano.benben380.domain.SortModel;

class SmsSendClickListener implements View.OnClickListener {
	final InviteItemClickListener owner;
	private final int position;
	private final String text;

	SmsSendClickListener(InviteItemClickListener owner,
			int position, String text) {
		this.owner = owner;
		this.position = position;
		this.text = text;
	}

	public void onClick(View view) {
		// For example, a phone number of 123 gives the URI smsto:123.
		Uri uri = Uri
				.parse("smsto:"
						+ ((SortModel) this.owner.activity.friendList
								.get(this.position)).getPhoneNumber());
		Intent intent = new Intent();
		intent.setAction("android.intent.action.SENDTO");
		intent.putExtra("sms_body", this.text);
		intent.setType("vnd.android-dir/mms-sms");
		intent.setData(uri);
		this.owner.activity.startActivity(intent);
		// The dialog is dismissed only if it exists and is still showing, after the SMS screen has
		// been launched.
		if ((this.owner.dialog != null) && (this.owner.dialog.isShowing()))
			this.owner.dialog.dismiss();
	}
}
