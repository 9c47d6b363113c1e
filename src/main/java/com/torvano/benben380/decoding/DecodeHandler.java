/*
 * Runs on the DecodeThread's looper. A DECODE message carries a preview frame; CameraManager crops
 * it to the centre square, then it is binarised and read with a MultiFormatReader set up with the
 * thread's hints. The outcome goes back to the activity's handler as DECODE_SUCCEEDED with the
 * zxing Result, or as DECODE_FAILED. QUIT stops the looper.
 */
package com.torvano.benben380.decoding;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.torvano.benben380.activity.CaptureActivity;
import com.torvano.benben380.camera.CameraManager;

import java.util.Hashtable;

/**
 * Decodes one preview frame with zxing and tells the activity's handler whether it held a code.
 */
final class DecodeHandler extends Handler {

	private final CaptureActivity activity;
	private final MultiFormatReader reader = new MultiFormatReader();

	DecodeHandler(CaptureActivity activity, Hashtable<DecodeHintType, Object> hints) {
		this.activity = activity;
		reader.setHints(hints);
	}

	@Override
	public void handleMessage(Message message) {
		if (message.what == CaptureActivityHandler.DECODE) {
			decode((byte[]) message.obj, message.arg1, message.arg2);
		} else if (message.what == CaptureActivityHandler.QUIT) {
			// Ends Looper.loop in DecodeThread.run, so the thread finishes.
			Looper.myLooper().quit();
		}
	}

	private void decode(byte[] data, int width, int height) {
		Result result = null;
		try {
			BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(
					CameraManager.get().buildLuminanceSource(data, width, height)));
			result = reader.decodeWithState(bitmap);
		} catch (ReaderException e) {
			// no code in this frame
		} finally {
			// Resets after every frame, including failed ones, so state from one frame does not
			// carry into the next.
			reader.reset();
		}
		Handler target = activity.getHandler();
		// If the activity has no handler, the outcome is dropped and no further frame is
		// requested.
		if (target == null) {
			return;
		}
		if (result != null) {
			Message.obtain(target, CaptureActivityHandler.DECODE_SUCCEEDED, result).sendToTarget();
		} else {
			Message.obtain(target, CaptureActivityHandler.DECODE_FAILED).sendToTarget();
		}
	}
}
