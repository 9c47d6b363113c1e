/*
 * Filters the chat-room list as the user types in the search box of PublicChatRoomsActivity. It
 * shows the search button only while the box holds text.
 */
package com.torvano.benben380.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class ChatRoomSearchWatcher implements TextWatcher {
    final PublicChatRoomsActivity publicChatRoomsActivity;

    ChatRoomSearchWatcher(PublicChatRoomsActivity publicChatRoomsActivity) {
        this.publicChatRoomsActivity = publicChatRoomsActivity;
    }

    public void afterTextChanged(Editable s) {
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The adapter's filter gets the whole current text on every change, including when the
        // text becomes empty.
        this.publicChatRoomsActivity.chatRoomAdapter.getFilter().filter(s);
        // INVISIBLE hides the button but keeps its layout space, so the row does not shift when
        // the text is cleared.
        if (s.length() > 0) {
            this.publicChatRoomsActivity.searchButton.setVisibility(View.VISIBLE);
        } else {
            this.publicChatRoomsActivity.searchButton.setVisibility(View.INVISIBLE);
        }
    }
}
