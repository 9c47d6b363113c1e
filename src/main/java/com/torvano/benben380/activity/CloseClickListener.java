/*
 * Click listener that finishes the image activity, closing the screen without returning a result.
 */
package com.torvano.benben380.activity;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

	final ImageActivity activity;

	CloseClickListener(ImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
