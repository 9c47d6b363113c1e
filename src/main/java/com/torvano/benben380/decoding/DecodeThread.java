/*
 * Worker thread with its own looper. run creates the DecodeHandler on this thread, so frames are
 * decoded off the main thread. The hints built in the constructor (formats, an optional character
 * set and the result-point callback) go to that handler.
 */
package com.torvano.benben380.decoding;

import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ResultPointCallback;
import com.torvano.benben380.activity.CaptureActivity;

import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

/**
 * The scanner's worker thread; its DecodeHandler decodes the preview frames.
 */
final class DecodeThread extends Thread {

	private final CaptureActivity activity;
	private final Hashtable<DecodeHintType, Object> hints = new Hashtable<DecodeHintType, Object>();
	/**
	 * Opens once the handler is assigned in run; getHandler blocks until then, so callers right
	 * after start() wait instead of getting null.
	 */
	private final CountDownLatch handlerReady = new CountDownLatch(1);
	private Handler handler;

	DecodeThread(CaptureActivity activity, Vector<BarcodeFormat> formats, String characterSet,
			ResultPointCallback resultPointCallback) {
		this.activity = activity;
		hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
		if (characterSet != null) {
			hints.put(DecodeHintType.CHARACTER_SET, characterSet);
		}
		// zxing reports candidate points through this callback while it decodes.
		hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, resultPointCallback);
	}

	Handler getHandler() {
		try {
			handlerReady.await();
		} catch (InterruptedException e) {
			// the handler is set before the latch opens
		}
		return handler;
	}

	@Override
	public void run() {
		Looper.prepare();
		handler = new DecodeHandler(activity, hints);
		handlerReady.countDown();
		Looper.loop();
	}
}
