/*
 * Confirm button handler: dismisses the dialog, then sends the recorded video by calling sendVideo
 * with a null argument.
 */
package com.torvano.benben380.activity;

import android.content.DialogInterface;

class VideoSendConfirmListener implements DialogInterface.OnClickListener {
	final RecorderVideoActivity activity;

	VideoSendConfirmListener(RecorderVideoActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.sendVideo(null);
	}
}
