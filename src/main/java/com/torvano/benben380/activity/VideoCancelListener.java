/*
 * Dialog button handler that finishes the video recorder activity and leaves any recorded file in
 * place.
 */
package com.torvano.benben380.activity;

import android.content.DialogInterface;

class VideoCancelListener implements DialogInterface.OnClickListener{
	final RecorderVideoActivity activity;

	VideoCancelListener(RecorderVideoActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
