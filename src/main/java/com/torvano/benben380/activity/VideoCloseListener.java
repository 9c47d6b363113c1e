/*
 * Dialog button handler that only finishes the video recorder activity; nothing is sent or
 * deleted.
 */
package com.torvano.benben380.activity;

import android.content.DialogInterface;

class VideoCloseListener  implements DialogInterface.OnClickListener{
	final RecorderVideoActivity activity;

	VideoCloseListener(RecorderVideoActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
