/*
 * Refreshes the public chat-room screen for its refresh task. It redraws the current list and then
 * starts a fresh load.
 */
package com.torvano.benben380.activity;

class ChatRoomRefreshRunnable implements Runnable {
    final ChatRoomRefreshTask refreshTask;

    ChatRoomRefreshRunnable(ChatRoomRefreshTask chatRoomRefreshTask) {
        this.refreshTask = chatRoomRefreshTask;
    }

    public void run() {
        // Nothing happens while the adapter is still null, so no load starts before the list has
        // been set up.
        if (this.refreshTask.publicChatRoomsActivity.chatRoomAdapter != null) {
            this.refreshTask.publicChatRoomsActivity.chatRoomAdapter.notifyDataSetChanged();
            this.refreshTask.publicChatRoomsActivity.loadChatRooms();
        }
    }
}
