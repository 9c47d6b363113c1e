// Stand-in for the EaseMob 2.x SDK's com.easemob.chat.EMVideoCallHelper. No video is sent or shown
// here: it keeps what the call screen hands it and does nothing with the frames.
package com.easemob.chat;

import android.view.SurfaceView;

public class EMVideoCallHelper {
	private static final EMVideoCallHelper instance = new EMVideoCallHelper();
	private SurfaceView surfaceView;
	private boolean renderFlag;

	public static EMVideoCallHelper getInstance() {
		return instance;
	}

	public void setSurfaceView(SurfaceView surfaceView) {
		this.surfaceView = surfaceView;
	}

	public void onWindowResize(int width, int height, int format) {
	}

	public void setRenderFlag(boolean flag) {
		renderFlag = flag;
	}

	public void setResolution(int width, int height) {
	}

	public void processPreviewData(int height, int width, byte[] data) {
	}
}
