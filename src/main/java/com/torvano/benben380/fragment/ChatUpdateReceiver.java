/*
 * Refreshes the chat fragment's message list whenever a broadcast with the action
 * "action_update_user" arrives; other actions are ignored.
 */
package com.torvano.benben380.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ChatUpdateReceiver extends BroadcastReceiver {
	final ChatFragment fragment;

	ChatUpdateReceiver(ChatFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals("action_update_user")) {
			fragment.messageList.refresh();
		}
	}
}
