/*
 * Broadcast receiver on MainActivity that updates the UI for three actions. The contact-changed
 * and delete actions both refresh the unread indicator and, while tab 1 is current, both list
 * fragments. They then adjust the shared static ChatFragment views in different ways. The repulse
 * action touches only the chat header. Every static view and fragment is null-checked, because it
 * exists only while its screen has been built.
 */
package com.torvano.benben380.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.torvano.benben380.R;
import com.torvano.benben380.fragment.ChatFragment;

class ContactChangeReceiver extends BroadcastReceiver {
	final MainActivity activity;

	ContactChangeReceiver(MainActivity activity) {
		this.activity = activity;
	}

	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// On a contact change the chat screen leaves not-friend mode: the tip is hidden and the
		// input menu is shown again.
		if (action.equals("action_contact_changed")) {
			this.activity.refreshUnreadIndicator();
			// Fragments are refreshed only when tab 1 is showing. Other tabs rely on the indicator
			// refresh alone.
			if (this.activity.currentTab == 1) {
				if (MainActivity.messageFragment != null)
					MainActivity.messageFragment.refresh();
				if (MainActivity.friendsChildFragment != null)
					MainActivity.friendsChildFragment.refresh();
			}
			if ((ChatFragment.notFriendTipView != null) && (ChatFragment.inputMenuView != null)) {
				ChatFragment.notFriendTipView.setVisibility(View.GONE);
				ChatFragment.inputMenuView.setVisibility(View.VISIBLE);
			}
			return;
		}
		else if (action.equals("com.kachi.delete")) {
			this.activity.refreshUnreadIndicator();
			if (this.activity.currentTab == 1) {
				if (MainActivity.messageFragment != null)
					MainActivity.messageFragment.refresh();
				if (MainActivity.friendsChildFragment != null)
					MainActivity.friendsChildFragment.refresh();
			}
			// After a delete the chat header shows the add_contact text and the invite button
			// returns, so the user can ask again.
			if ((ChatFragment.nameView != null) && (ChatFragment.inviteButton != null)) {
				ChatFragment.nameView.setText(R.string.add_contact);
				ChatFragment.inviteButton.setVisibility(View.VISIBLE);
				return;
			}
		}
		else if (action.equals("com.kachi.repulse"))
			if ((ChatFragment.nameView != null) && (ChatFragment.inviteButton != null)) {
				// For a rejected request only the chat header changes. No indicator or fragment
				// refresh happens on this path.
				ChatFragment.nameView.setText("对方已拒绝你的好友请求");
				ChatFragment.inviteButton.setVisibility(View.VISIBLE);
				return;
			}
	}
}
