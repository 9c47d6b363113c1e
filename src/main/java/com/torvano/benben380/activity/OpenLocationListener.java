/*
 * Click handler that opens LocationActivity for a result; the result comes back under request code
 * 101.
 */
package com.torvano.benben380.activity;

import android.content.Intent;
import android.view.View;

class OpenLocationListener implements View.OnClickListener {
	final PublishedActivity activity;

	OpenLocationListener(PublishedActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		Intent intent = new Intent(activity, LocationActivity.class);
		activity.startActivityForResult(intent, 101);
	}
}
