package com.torvano.benben380.sms;

import android.widget.AbsListView;

/**
 * Keeps the pinned group title of a GroupListView in step with the list and hands the scroll on
 * to the listener set on the view.
 */
class GroupScrollListener implements AbsListView.OnScrollListener {
	final GroupListView view;

	GroupScrollListener(GroupListView view) {
		this.view = view;
	}

	@Override
	public void onScrollStateChanged(AbsListView list, int scrollState) {
		if (view.onScrollListener != null) {
			view.onScrollListener.onScrollStateChanged(list, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView list, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		view.position = firstVisibleItem;
		if (view.headerView != null) {
			view.pinHeader();
		}
		if (view.onScrollListener != null) {
			view.onScrollListener.onScroll(list, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}
}
