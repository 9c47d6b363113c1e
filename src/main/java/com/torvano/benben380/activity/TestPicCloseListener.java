/*
 * Closes the picture test screen when its close view is tapped.
 */
package com.torvano.benben380.activity;

import android.view.View;

class TestPicCloseListener implements View.OnClickListener {
	final TestPicActivity activity;

	TestPicCloseListener(TestPicActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
