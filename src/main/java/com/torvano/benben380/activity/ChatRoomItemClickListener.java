/*
 * Opens ChatActivity for the chat room in the tapped row of PublicChatRoomsActivity's list.
 */
package com.torvano.benben380.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.easemob.chat.EMChatRoom;

class ChatRoomItemClickListener implements AdapterView.OnItemClickListener {
    final PublicChatRoomsActivity publicChatRoomsActivity;

    ChatRoomItemClickListener(PublicChatRoomsActivity publicChatRoomsActivity) {
        this.publicChatRoomsActivity = publicChatRoomsActivity;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The position is used directly as the adapter index, so it must match the rows the
        // adapter is showing.
        EMChatRoom room = (EMChatRoom) this.publicChatRoomsActivity.chatRoomAdapter.getItem(position);
        // The extras are chatType 3 and the room's id under the key "userId".
        this.publicChatRoomsActivity.startActivity(new Intent(this.publicChatRoomsActivity, ChatActivity.class).putExtra("chatType", 3).putExtra("userId", room.getId()));
    }
}
