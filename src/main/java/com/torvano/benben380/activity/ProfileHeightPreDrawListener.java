/*
 * Measures the profile's bottom layout on its first pre-draw, adds that height to the shared list
 * and asks the handler to size the title. isBgLoaded makes it act only once, and it always returns
 * true so drawing goes on.
 */
package com.torvano.benben380.activity;

import android.os.Message;
import android.view.ViewTreeObserver;

import java.util.List;

class ProfileHeightPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
	private final List<Integer> heights;
	final UserProfileActivity2 activity;
	
	ProfileHeightPreDrawListener(UserProfileActivity2 activity,
			List<Integer> heights){
		this.activity = activity;
		this.heights = heights;
	}

	@Override
	public boolean onPreDraw() {
		if (!activity.isBgLoaded) {
			activity.pageOffsetF = activity.bottomLayout.getMeasuredHeight();
			activity.isBgLoaded = true;
			heights.add(activity.pageOffsetF);
			
			Message msg = Message.obtain();
			msg.obj = heights;
			// Code 3 makes UserProfileHandler read list entries 0 and 1, so the top height from
			// ProfileWidthPreDrawListener has to be in the list by then.
			msg.what = 3;
			activity.handler.sendMessage(msg);
		}
		
		return true;
	}
}
