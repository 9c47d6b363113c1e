package com.torvano.benben380.utils;

import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.easemob.chat.EMVideoCallHelper;

/**
 * The local camera of a video call: previews on the local surface and, while rendering is on,
 * hands each frame to the call helper to send.
 */
public class VideoRenderHelper implements Camera.PreviewCallback {

	private final EMVideoCallHelper callHelper;
	private final SurfaceHolder localSurfaceHolder;
	private Camera camera;
	private int width;
	private int height;
	/** the call has been placed */
	private boolean started;
	/** frames go to the call helper */
	private boolean rendering;

	public VideoRenderHelper(EMVideoCallHelper callHelper, SurfaceHolder surfaceHolder) {
		this.callHelper = callHelper;
		this.localSurfaceHolder = surfaceHolder;
	}

	/** Opens the front camera (else the first one) onto the local surface. */
	public void startCapture() {
		if (camera != null) {
			return;
		}
		try {
			int id = 0;
			Camera.CameraInfo info = new Camera.CameraInfo();
			for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
				Camera.getCameraInfo(i, info);
				if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
					id = i;
					break;
				}
			}
			camera = Camera.open(id);
			Camera.Size size = camera.getParameters().getPreviewSize();
			width = size.width;
			height = size.height;
			callHelper.setResolution(width, height);
			camera.setPreviewDisplay(localSurfaceHolder);
			camera.setPreviewCallback(this);
			camera.startPreview();
		} catch (Exception e) {
			e.printStackTrace();
			release();
		}
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		if (rendering) {
			callHelper.processPreviewData(height, width, data);
		}
	}

	public boolean isStarted() {
		return started;
	}

	public void setStarted(boolean started) {
		this.started = started;
	}

	public void setRendering(boolean rendering) {
		this.rendering = rendering;
	}

	/** Stops the capture and lets the camera go. */
	public void release() {
		rendering = false;
		if (camera != null) {
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}
}
