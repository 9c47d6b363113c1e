/*
 * Dialog button handler: closes the dialog first, then calls sendVideo with null to send the
 * recorded video.
 */
package com.torvano.benben380.activity;

import android.content.DialogInterface;

class VideoSendDialogListener  implements DialogInterface.OnClickListener{
	final RecorderVideoActivity activity;

	VideoSendDialogListener(RecorderVideoActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.sendVideo(null);
	}
}
