/*
 * Backs the public chat room list: each row shows one EMChatRoom's name, and filtering goes
 * through a lazily created ChatRoomFilter. The filter rewrites the activity's chatRooms list,
 * which RoomsFetchedRunnable hands to this adapter as its data.
 */
package com.torvano.benben380.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.easemob.chat.EMChatRoom;
import com.torvano.benben380.R;

import java.util.List;

class ChatRoomAdapter extends ArrayAdapter<EMChatRoom> {
	/**
	 * Owning activity; the filter reaches its searchResults and chatRooms lists through this
	 * field.
	 */
	final PublicChatRoomsActivity activity;
	private LayoutInflater inflater;
	private ChatRoomFilter filter;

	public ChatRoomAdapter(PublicChatRoomsActivity publicChatRoomsActivity,
			Context context, int resource, List<EMChatRoom> objects) {
		super(context, resource, objects);
		this.activity = publicChatRoomsActivity;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is and only a new row is inflated; the name text is set
		// in both cases.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.row_chat_room, null);
		}
		((TextView) convertView.findViewById(R.id.name)).setText(getItem(
				position).getName());
		return convertView;
	}

	public Filter getFilter() {
		// Created on the first request and then reused, so every caller gets the same filter.
		if (filter == null) {
			filter = new ChatRoomFilter(this);
		}
		return filter;
	}

}
