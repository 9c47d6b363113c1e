/*
 * Opens InviteFriendsActivity with the fragment's list of unregistered contacts, an ArrayList
 * built by RegisterCheckCallback before it installs this listener. The cast to Serializable
 * depends on that list's runtime type.
 */
package com.torvano.benben380.fragment;

import android.content.Intent;
import android.view.View;

import com.torvano.benben380.activity.InviteFriendsActivity;

import java.io.Serializable;

class InviteListClickListener implements View.OnClickListener {
	final RegisterCheckCallback callback;

	InviteListClickListener(RegisterCheckCallback callback) {
		this.callback = callback;
	}

	public void onClick(View view) {
		Intent intent = new Intent(callback.fragment.activity,
				InviteFriendsActivity.class);
		intent.putExtra("invite_list",
				(Serializable) callback.fragment.contacts);
		callback.fragment.startActivity(intent);
	}
}
