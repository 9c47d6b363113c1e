/*
 * Sizes grid cells once the grid has a width: on layout it fits as many columns as the fragment's
 * column width plus spacing allows, then gives the adapter an item height equal to the resulting
 * column width.
 */
package com.torvano.benben380.activity;

import android.annotation.TargetApi;
import android.view.ViewTreeObserver;
import android.widget.GridView;

import com.torvano.benben380.video.util.DeviceUtils;

class ColumnCountLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final ImageGridFragment fragment;

	private final GridView gridView;

	ColumnCountLayoutListener(ImageGridFragment fragment, GridView gridView) {
		this.fragment = fragment;
		this.gridView = gridView;
	}

	@TargetApi(16)
	@Override
	public void onGlobalLayout() {
		final int columnCount = (int) Math.floor(gridView.getWidth()
				/ (fragment.columnWidth + fragment.columnSpacing));
		// Zero columns means the grid has no usable width yet, so the listener stays attached and
		// tries again on the next layout. Example: width 720 with column 100 and spacing 8 gives 6
		// columns and an item height of 720/6 - 8 = 112.
		if (columnCount > 0) {
			final int columnWidth = (gridView.getWidth() / columnCount)
					- fragment.columnSpacing;
			fragment.gridAdapter.setItemHeight(columnWidth);

			// The listener is removed after the first successful sizing; API 16 renamed the
			// removal method, so older devices use the old name.
			if (DeviceUtils.isApi16OrLater()) {
				gridView.getViewTreeObserver().removeOnGlobalLayoutListener(
						this);
			} else {
				gridView.getViewTreeObserver().removeGlobalOnLayoutListener(
						this);
			}
		}
	}
}
