/*
 * Click handler that closes the capture screen by finishing the activity, whichever view it is
 * attached to.
 */
package com.torvano.benben380.activity;

import android.view.View;
import android.view.View.OnClickListener;

class CaptureCloseListener implements OnClickListener {
	final CaptureActivity activity;
	
	CaptureCloseListener(CaptureActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
