/*
 * Opens AddContactActivity for the chat fragment's memberName, passed as the "member_name" extra,
 * when the invite view is tapped.
 */
package com.torvano.benben380.fragment;

import android.content.Intent;
import android.view.View;

import com.torvano.benben380.activity.AddContactActivity;

class InviteClickListener implements View.OnClickListener {
	final ChatFragment fragment;

	InviteClickListener(ChatFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(fragment.getActivity(),
				AddContactActivity.class);
		intent.putExtra("member_name", fragment.memberName);
		fragment.startActivity(intent);
	}
}
