/*
 * Empties the chat-room search box of PublicChatRoomsActivity when the clear control is clicked,
 * and then hides the soft keyboard.
 */
package com.torvano.benben380.activity;

import android.view.View;

class ChatRoomClearClickListener implements View.OnClickListener {
    final PublicChatRoomsActivity publicChatRoomsActivity;

    ChatRoomClearClickListener(PublicChatRoomsActivity publicChatRoomsActivity) {
        this.publicChatRoomsActivity = publicChatRoomsActivity;
    }

    public void onClick(View view) {
        this.publicChatRoomsActivity.searchEdit.getText().clear();
        this.publicChatRoomsActivity.hideSoftKeyboard();
    }
}
