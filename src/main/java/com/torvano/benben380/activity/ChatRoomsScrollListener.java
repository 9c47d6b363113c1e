/*
 * Loads the next page of chat rooms when the list stops scrolling with its last item visible.
 */
package com.torvano.benben380.activity;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class ChatRoomsScrollListener implements OnScrollListener {
	final PublicChatRoomsActivity activity;

	ChatRoomsScrollListener(PublicChatRoomsActivity activity) {
		this.activity = activity;
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {

		// Acts only when the list has come to rest and a cursor (keyword) is present.
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
				&& activity.keyword != null) {

			int itemsLastIndex = view.getLastVisiblePosition();
			// 判断滚动到底部
			if (activity.scrollIdle && !activity.loading
					&& (itemsLastIndex == activity.listView.getCount() - 1)) {
				activity.loadChatRooms();
			}
		}
	}

	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}
}
