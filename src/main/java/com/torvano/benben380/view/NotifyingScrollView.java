/*
 * Forwards every scroll position change to one optional listener after ScrollView has handled it,
 * passing the view itself with the new and previous offsets.
 */
package com.torvano.benben380.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports every scroll change to its ScrollListener.
 */
public class NotifyingScrollView extends ScrollView {

	private ScrollListener listener;

	public NotifyingScrollView(Context context) {
		super(context);
	}

	public NotifyingScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnScrollChangedListener(ScrollListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// super runs first, so the view's own scroll state is up to date before the listener reads
		// it.
		super.onScrollChanged(l, t, oldl, oldt);
		if (listener != null) {
			listener.onScrollChanged(this, l, t, oldl, oldt);
		}
	}
}
