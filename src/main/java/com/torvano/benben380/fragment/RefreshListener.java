/*
 * Forwards each swipe-to-refresh gesture on PlatformFragment2's SwipeRefreshLayout to
 * refreshNotices and holds no state of its own.
 */
package com.torvano.benben380.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	final PlatformFragment2 fragment;

	RefreshListener(PlatformFragment2 platformFragment) {
		this.fragment = platformFragment;
	}

	public void onRefresh() {
		this.fragment.refreshNotices();
	}
}
