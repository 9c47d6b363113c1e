/*
 * Surface callback for the local video preview. Creating the surface starts capture through the
 * activity's videoRenderHelper, while size changes and destruction are ignored, so capture is not
 * stopped here.
 */
package com.torvano.benben380.activity;

import android.view.SurfaceHolder;

/**
 * Starts the local camera capture once the local preview surface exists.
 */
class LocalSurfaceCallback implements SurfaceHolder.Callback {
	final VideoCallActivity activity;

	LocalSurfaceCallback(VideoCallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		activity.videoRenderHelper.startCapture();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}
}
