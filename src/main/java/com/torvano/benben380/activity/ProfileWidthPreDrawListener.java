/*
 * On its first pre-draw, records the top layout's measured height in the list it shares with
 * ProfileHeightPreDrawListener. isRefreshing stops it from adding the height again, and returning
 * true lets the draw go on. It sends no message; the title is sized when the height listener
 * fires.
 */
package com.torvano.benben380.activity;

import android.view.ViewTreeObserver;

import java.util.List;

class ProfileWidthPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
	private final List<Integer> heights;
	final UserProfileActivity2 activity;
	
	ProfileWidthPreDrawListener(UserProfileActivity2 activity,
			List<Integer> heights) {
		this.activity = activity;
		this.heights = heights;
	}
	
	@Override
	public boolean onPreDraw() {
		if (!activity.isRefreshing) {
			activity.pageOffsetE = activity.topLayout.getMeasuredHeight();
			activity.isRefreshing = true;
			heights.add(activity.pageOffsetE);
		}
		
		return true;
	}
}
