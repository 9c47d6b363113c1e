/*
 * Filters chat rooms by name: matching runs over the activity's searchResults, and the result
 * replaces the contents of chatRooms, the list the adapter shows.
 */
package com.torvano.benben380.activity;

import android.widget.Filter;

import com.easemob.chat.EMChatRoom;

import java.util.ArrayList;
import java.util.List;

class ChatRoomFilter extends Filter {
	final ChatRoomAdapter adapter;

	ChatRoomFilter(ChatRoomAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	protected FilterResults performFiltering(CharSequence prefix) {
		FilterResults results = new FilterResults();

		// A null or empty prefix brings back the whole searchResults list.
		if (prefix == null || prefix.length() == 0) {
			results.values = adapter.activity.searchResults;
			results.count = adapter.activity.searchResults.size();
		} else {
			List<EMChatRoom> filter = new ArrayList<EMChatRoom>();
			for (EMChatRoom room : adapter.activity.searchResults) {
				// Case-sensitive substring match anywhere in the name; for example, prefix "ab"
				// keeps "cabin" but not "ABC".
				if (room.getName().contains(prefix))
					filter.add(room);
			}
			results.values = filter;
			results.count = filter.size();
		}
		return results;
	}

	@Override
	protected void publishResults(CharSequence constraint,
			FilterResults results) {
		// The shared list is cleared and refilled in place, so the adapter keeps the same list
		// reference.
		adapter.activity.chatRooms.clear();
		adapter.activity.chatRooms.addAll((List<EMChatRoom>) results.values);
		adapter.notifyDataSetChanged();
	}
}
