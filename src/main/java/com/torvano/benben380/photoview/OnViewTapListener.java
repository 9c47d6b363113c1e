package com.torvano.benben380.photoview;

import android.view.View;

/**
 * Told of a single tap on a zoomable image; x and y are the tap's view coordinates.
 */
public interface OnViewTapListener {
	void onViewTap(View view, float x, float y);
}
