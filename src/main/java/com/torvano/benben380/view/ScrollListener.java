/*
 * A callback for implementers to receive a ScrollView's new and previous scroll positions.
 */
package com.torvano.benben380.view;

import android.widget.ScrollView;

public interface ScrollListener {
	
	public void onScrollChanged(ScrollView scroll, int x, int y, int oldx, int oldy);

}
