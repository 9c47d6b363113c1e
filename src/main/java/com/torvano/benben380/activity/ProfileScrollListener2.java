/*
 * Fades the profile's top root layout in as the page scrolls down, and makes it visible on every
 * scroll event.
 */
package com.torvano.benben380.activity;

import android.view.View;
import android.widget.ScrollView;

import com.torvano.benben380.utils.AppUtils;
import com.torvano.benben380.view.ScrollListener;

class ProfileScrollListener2 implements ScrollListener {
	final UserProfileActivity2 activity;
	
	ProfileScrollListener2(UserProfileActivity2 activity) {
		this.activity = activity;
	}
	
	@Override
	public void onScrollChanged(ScrollView scrollView, int x, int y, int oldx,
			int oldy) {
		// Alpha rises linearly over the first 130 dp of scroll and is clamped to 0..1; if 130 dp
		// is 390 px, y = 195 gives 0.5 and any y past 390 gives 1.
		float alpha = Math.max(
				Math.min(1, y / (float) AppUtils.dpToPx(activity, 130.0F)), 0);
		activity.rootLayout.setVisibility(View.VISIBLE);
		activity.rootLayout.setAlpha(alpha);
	}
}
