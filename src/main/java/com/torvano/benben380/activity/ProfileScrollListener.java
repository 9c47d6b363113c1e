/*
 * Fades the remark layout in as the profile scrolls: alpha rises linearly from 0 at the top to 1
 * after 130dp of scroll.
 */
package com.torvano.benben380.activity;

import android.view.View;
import android.widget.ScrollView;

import com.torvano.benben380.utils.AppUtils;
import com.torvano.benben380.view.ScrollListener;

class ProfileScrollListener implements ScrollListener {

	final FriendsProfileActivity2 activity;
	
	ProfileScrollListener(FriendsProfileActivity2 activity){
		this.activity = activity;
	}
	

	@Override
	public void onScrollChanged(ScrollView scrollView, int x, int y,
			int oldx, int oldy) {

		// If 130dp converts to 390px, then y = 195 gives a ratio of 0.5, and anything past 390
		// stays at 1.
		float ratio = Math.min(1, y / (float) AppUtils.dpToPx(activity, 130.0F));

		// A negative y, as in overscroll, is clamped to 0.
		float alpha = Math.max(ratio, 0);
		activity.remarkLayout.setVisibility(View.VISIBLE);
		activity.remarkLayout.setAlpha(alpha);
	}

}
