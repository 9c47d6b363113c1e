/*
 * Main-thread state machine for the scanner. The constructor starts the DecodeThread and the
 * camera preview, then requests one frame for the decode handler and one focus callback for this
 * handler. Each DECODE_FAILED requests the next frame. Each AUTO_FOCUS refocuses while the state
 * is PREVIEW. DECODE_SUCCEEDED ends the loop by moving to SUCCESS and passing the result to the
 * activity. quitSynchronously stops the camera and the worker.
 */
package com.torvano.benben380.decoding;

import android.os.Handler;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.torvano.benben380.activity.CaptureActivity;
import com.torvano.benben380.camera.CameraManager;
import com.torvano.benben380.view.ViewfinderResultCallback;

import java.util.Vector;

/**
 * Runs the scanner on the main thread: starts the preview, asks for frames and focus, and hands a
 * decoded code to CaptureActivity.handleDecode. Frames are decoded on a DecodeThread.
 */
public final class CaptureActivityHandler extends Handler {

	static final int AUTO_FOCUS = 1;
	static final int DECODE = 2;
	static final int DECODE_SUCCEEDED = 3;
	static final int DECODE_FAILED = 4;
	static final int QUIT = 5;

	/**
	 * PREVIEW means frames are being decoded. SUCCESS is the state at start and after a code has
	 * been handed over. DONE is the state after quit.
	 */
	private enum State { PREVIEW, SUCCESS, DONE }

	private final CaptureActivity activity;
	private final DecodeThread decodeThread;
	private State state;

	/** decodeFormats null or empty means QR codes. */
	public CaptureActivityHandler(CaptureActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
		this.activity = activity;
		Vector<BarcodeFormat> formats = new Vector<BarcodeFormat>();
		if (decodeFormats == null || decodeFormats.isEmpty()) {
			formats.add(BarcodeFormat.QR_CODE);
		} else {
			for (BarcodeFormat format : decodeFormats) {
				formats.add(format);
			}
		}
		decodeThread = new DecodeThread(activity, formats, characterSet,
				new ViewfinderResultCallback(activity.getViewfinderView()));
		decodeThread.start();
		// Must be SUCCESS here, because restartPreviewAndDecode starts scanning only from that
		// state.
		state = State.SUCCESS;
		CameraManager.get().startPreview();
		restartPreviewAndDecode();
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case AUTO_FOCUS:
			// In SUCCESS or DONE, late focus callbacks are dropped, which ends the refocus loop.
			if (state == State.PREVIEW) {
				CameraManager.get().requestAutoFocus(this, AUTO_FOCUS);
			}
			break;
		case DECODE_SUCCEEDED:
			state = State.SUCCESS;
			activity.handleDecode((Result) message.obj, null);
			break;
		case DECODE_FAILED:
			state = State.PREVIEW;
			CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), DECODE);
			break;
		}
	}

	public void quitSynchronously() {
		state = State.DONE;
		CameraManager.get().stopPreview();
		// QUIT makes DecodeHandler stop its looper, which lets the thread's run return.
		Message.obtain(decodeThread.getHandler(), QUIT).sendToTarget();
		try {
			// Waits at most 500 ms for the worker to finish.
			decodeThread.join(500L);
		} catch (InterruptedException e) {
			// finish anyway
		}
		// Removes results the worker already posted, so none reaches the activity after quitting.
		removeMessages(DECODE_SUCCEEDED);
		removeMessages(DECODE_FAILED);
	}

	private void restartPreviewAndDecode() {
		if (state == State.SUCCESS) {
			state = State.PREVIEW;
			CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), DECODE);
			CameraManager.get().requestAutoFocus(this, AUTO_FOCUS);
			activity.drawViewfinder();
		}
	}
}
