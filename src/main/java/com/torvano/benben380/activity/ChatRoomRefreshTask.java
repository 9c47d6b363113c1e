/*
 * Listens for chat room changes. For destroy, exit and kick events it posts a
 * ChatRoomRefreshRunnable onto the activity's UI thread, so the refresh runs there whichever
 * thread delivers the event.
 */
package com.torvano.benben380.activity;

import com.easemob.chat.EMChatRoomChangeListener;

/**
 * Reloads the public chat room list when a room is destroyed or someone leaves or is removed.
 */
class ChatRoomRefreshTask implements EMChatRoomChangeListener {
	final PublicChatRoomsActivity publicChatRoomsActivity;

	ChatRoomRefreshTask(PublicChatRoomsActivity publicChatRoomsActivity) {
		this.publicChatRoomsActivity = publicChatRoomsActivity;
	}

	@Override
	public void onChatRoomDestroyed(String roomId, String roomName) {
		publicChatRoomsActivity.runOnUiThread(new ChatRoomRefreshRunnable(this));
	}

	/**
	 * Joins are ignored, so the list is not reloaded when members arrive.
	 */
	@Override
	public void onMemberJoined(String roomId, String participant) {
	}

	@Override
	public void onMemberExited(String roomId, String roomName, String participant) {
		publicChatRoomsActivity.runOnUiThread(new ChatRoomRefreshRunnable(this));
	}

	@Override
	public void onMemberKicked(String roomId, String roomName, String participant) {
		publicChatRoomsActivity.runOnUiThread(new ChatRoomRefreshRunnable(this));
	}
}
