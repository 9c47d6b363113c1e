/*
 * Positive button of the delete dialog. It asks the server to delete the dynamic at the stored
 * position, then removes that dynamic locally and refreshes the list.
 */
package com.torvano.benben380.image;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {

	final FriendsCircleAdapter adapter;

	private final int position;

	DeleteConfirmListener(final FriendsCircleAdapter friendsCircleAdapter, int position) {
		this.adapter = friendsCircleAdapter;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// deleteFriend reads the friendId at this position, so it must run before the remove
		// shifts the list.
		adapter.deleteFriend(position);
		adapter.dynamics.remove(position);
		adapter.notifyDataSetChanged();

	}
}
