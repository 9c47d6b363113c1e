/*
 * Background task that fetches one page of up to 50 public chat rooms, starting at the activity's
 * cursor (keyword). The result or the failure is handed to the UI thread.
 */
package com.torvano.benben380.activity;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatRoom;
import com.easemob.chat.EMCursorResult;
import com.easemob.exceptions.EaseMobException;

import java.util.List;

class ChatRoomsFetcher implements Runnable {
	final PublicChatRoomsActivity activity;

	ChatRoomsFetcher(PublicChatRoomsActivity activity) {
		this.activity = activity;
	}

	public void run() {
		try {
			// Set before the request so the scroll listener doesn't start an overlapping load; the
			// UI-thread runnables clear it.
			activity.loading = true;
			final EMCursorResult result = EMChatManager.getInstance()
					.fetchPublicChatRoomsFromServer(50, activity.keyword);
			final List<EMChatRoom> data = (List<EMChatRoom>) result.getData();
			// The rooms list and widgets are changed only on the UI thread.
			activity.runOnUiThread(new RoomsFetchedRunnable(this,
					data, result));
		} catch (EaseMobException e) {
			e.printStackTrace();
			activity.runOnUiThread(new FetchFailedRunnable(this));
		}
	}
}
