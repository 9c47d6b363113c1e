/*
 * Pre-draw listener that records the info panel's measured height once, into activity.scrollOffset
 * and the shared heights list. The hasRemarks flag blocks repeats, and returning true lets each
 * draw go ahead.
 */
package com.torvano.benben380.activity;

import android.view.ViewTreeObserver;

import java.util.List;

class HeaderHeightListener implements ViewTreeObserver.OnPreDrawListener{

	final FriendsProfileActivity2 activity;
	
	private final List heights;
	
	HeaderHeightListener(FriendsProfileActivity2 activity, List heights){
		this.activity = activity;
		this.heights = heights;
	}
	
	@Override
	public boolean onPreDraw() {

		if (!activity.hasRemarks) {
			activity.scrollOffset = activity.infoPanel.getMeasuredHeight();
			activity.hasRemarks = true;
			heights.add(Integer.valueOf(activity.scrollOffset));
		}
		return true;
	}

}
