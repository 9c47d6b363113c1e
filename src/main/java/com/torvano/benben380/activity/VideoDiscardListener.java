/*
 * Discard handler: if a path is set and the file exists, it deletes the recorded video file, then
 * finishes the recorder activity.
 */
package com.torvano.benben380.activity;

import android.content.DialogInterface;

import java.io.File;

class VideoDiscardListener implements DialogInterface.OnClickListener{
	final RecorderVideoActivity activity;

	VideoDiscardListener(RecorderVideoActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		if (activity.videoPath != null) {
			File file = new File(activity.videoPath);
			if (file.exists()) {
				file.delete();
			}
		}
		activity.finish();
	}
}
