/*
 * Pauses the fragment's image loader while the grid is being flung and resumes it on any other
 * scroll state.
 */
package com.torvano.benben380.activity;

import android.widget.AbsListView;

import com.torvano.benben380.video.util.DeviceUtils;

class GridScrollListener implements AbsListView.OnScrollListener {

	final ImageGridFragment fragment;

	GridScrollListener(ImageGridFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Pause image loading while flinging
		if (scrollState == SCROLL_STATE_FLING) {
			// Low-end devices keep loading during a fling, and the else branch still unpauses on
			// every other state.
			if (!DeviceUtils.isLowEndDevice()) {
				fragment.imageLoader.setPauseWork(true);
			}
		} else {
			fragment.imageLoader.setPauseWork(false);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}
}
