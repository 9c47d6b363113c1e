/*
 * Closes the notice detail screen when its close view is tapped.
 */
package com.torvano.benben380.activity;

import android.view.View;

class NoticeCloseClickListener implements View.OnClickListener {
	final SysNoticeDetailActivity activity;

	NoticeCloseClickListener(SysNoticeDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
