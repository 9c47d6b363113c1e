package com.torvano.benben380.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * A new push notice (sent by MyNoticeReceiver) shows the badge on the platform tab and on its
 * "messages" cell.
 */
class PlatformNoticeReceiver extends BroadcastReceiver {
	final MainActivity activity;

	PlatformNoticeReceiver(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.platformBadge.setVisibility(View.VISIBLE);
		activity.platformFragment.setRefreshing(true);
	}
}
