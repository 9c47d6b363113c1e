package com.torvano.benben380.activity;

import android.app.Activity;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.easemob.util.EMLog;

class VideoScanListener implements MediaScannerConnection.MediaScannerConnectionClient {
	final RecorderVideoActivity activity;

	VideoScanListener(RecorderVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScanCompleted(String path, Uri uri) {
		EMLog.d("RecorderVideoActivity", "scanner completed");
		// Disconnects before finishing so the scanner connection is not left open.
		activity.scanner.disconnect();
		activity.progressDialog.dismiss();
		activity.setResult(Activity.RESULT_OK, activity.getIntent().putExtra("uri", uri));
		activity.finish();
	}

	@Override
	public void onMediaScannerConnected() {
		activity.scanner.scanFile(activity.videoPath, "video/*");
	}
}
