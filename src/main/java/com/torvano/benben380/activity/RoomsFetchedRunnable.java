/*
 * Applies one fetched page of chat rooms on the UI thread. The first page (while hasMore is still
 * true) creates the adapter over chatRooms and seeds searchResults. Later pages only append rows
 * and refresh. A page shorter than 50 marks the end of the list.
 */
package com.torvano.benben380.activity;

import android.view.View;

import com.easemob.chat.EMCursorResult;
import com.torvano.benben380.R;

import java.util.List;

class RoomsFetchedRunnable implements Runnable {
	private final List data;
	final ChatRoomsFetcher parent;
	private final EMCursorResult result;

	RoomsFetchedRunnable(ChatRoomsFetcher chatRoomsFetcher,
			List data, EMCursorResult result) {
		this.parent = chatRoomsFetcher;
		this.data = data;
		this.result = result;
	}

	public void run() {
		// Rooms are appended before the adapter is built or refreshed, so the adapter sees them.
		parent.activity.chatRooms.addAll(data);

		// An empty page keeps the previous cursor.
		if (data.size() != 0) {
			parent.activity.keyword = result.getCursor();
		}

		// hasMore serves as a first-page flag here: it is cleared right after the adapter is
		// created.
		if (parent.activity.hasMore) {

			parent.activity.progressBar.setVisibility(View.INVISIBLE);

			parent.activity.hasMore = false;
			parent.activity.chatRoomAdapter = new ChatRoomAdapter(parent.activity,
					parent.activity, 1,
					parent.activity.chatRooms);
			parent.activity.listView.setAdapter(parent.activity.chatRoomAdapter);

			// Only the first page is copied into searchResults, the list the name filter searches.
			parent.activity.searchResults.addAll(data);
		} else {
			// Fewer rooms than the requested 50 means the list is complete. A page of 20, for
			// example, turns scrollIdle off, so the scroll listener stops loading.
			if (data.size() < 50) {
				parent.activity.scrollIdle = false;
				// 显示加载完毕
				parent.activity.footerLayout.setVisibility(View.VISIBLE);
				parent.activity.footerProgress.setVisibility(View.GONE);
				parent.activity.footerText.setText(parent.activity.getResources().getString(
						R.string.load_completed));
			}
			parent.activity.chatRoomAdapter.notifyDataSetChanged();
		}
		// Cleared last so that another scroll load can begin.
		parent.activity.loading = false;
	}
}
