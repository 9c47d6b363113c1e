/*
 * Pre-draw listener that measures the bottom panel once, stores the height in lastOffset, appends
 * it to the shared heights list and posts that list as message 3 to the activity's handler.
 */
package com.torvano.benben380.activity;

import android.os.Message;
import android.view.ViewTreeObserver;

import java.util.List;

class ListHeightListener implements ViewTreeObserver.OnPreDrawListener{

	final FriendsProfileActivity2 activity;
	
	private final List heights;
	
	ListHeightListener(FriendsProfileActivity2 activity, List heights){
		this.activity = activity;
		this.heights = heights;
	}
	
	@Override
	public boolean onPreDraw() {

		if (!activity.isLoaded) {
			activity.lastOffset = activity.bottomPanel.getMeasuredHeight();

			activity.isLoaded = true;
			// ProfileHandler's case 3 reads the first two entries, so another height must already
			// be in the list when this one is added.
			heights.add(Integer.valueOf(activity.lastOffset));

			Message msg = Message.obtain();
			msg.obj = heights;
			msg.what = 3;

			activity.handler.sendMessage(msg);
		}
		return true;
	}

}
