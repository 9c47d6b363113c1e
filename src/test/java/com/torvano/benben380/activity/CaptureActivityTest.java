/*
 * Runs the scanner end to end on Robolectric. A logged-in member reaches the capture screen, and
 * the test raises its preview surface by hand. It then takes the private camera out of
 * CameraManager and feeds it one made-up preview frame that carries a QR code. Finally it checks
 * the screen that starts next, the first media player created and the vibrator.
 */
package com.torvano.benben380.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.torvano.benben380.R;
import com.torvano.benben380.TestSupport;
import com.torvano.benben380.camera.CameraManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The scanner: a camera frame holding a QR code is decoded, beeps, and goes to the result screen. */
@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

	@After
	public void close() {
		TestSupport.close();
	}

	/** A 640x480 NV21 preview frame, white, with the text's QR code in its centre. */
	static byte[] frame(String text) throws Exception {
		// The code is drawn 240 by 240 pixels, so it fits inside the 640x480 frame with a white
		// margin all round.
		BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
		// NV21 holds a full-size luminance plane followed by a half-size chroma plane, so
		// 640*480*3/2 = 460800 bytes; only the first 307200 luminance bytes are drawn on below.
		byte[] frame = new byte[640 * 480 * 3 / 2];
		Arrays.fill(frame, (byte) 255);
		for (int y = 0; y < 240; y++) {
			for (int x = 0; x < 240; x++) {
				// The offsets centre the code, since (640-240)/2 = 200 and (480-240)/2 = 120;
				// module (0,0) lands at byte 120*640+200 = 77000, written as 0 for black and 255
				// for white.
				frame[(y + 120) * 640 + x + 200] = (byte) (qr.get(x, y) ? 0 : 255);
			}
		}
		return frame;
	}

	@Test
	public void decodesAFrameBeepsAndHandsTheTextOver() throws Exception {
		List<ShadowMediaPlayer> players = new ArrayList<>();
		// Each data source the shadow player is given gets a 300 ms duration and no preparation
		// delay, so the beep sound has media info to go by.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
		// Keeps each new player's shadow so the beep's state can be read after the scan.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		TestSupport.freshServer().addMember(39, "13800000001", TestSupport.PASSWORD, "", 0, 0);
		MainActivity main = TestSupport.logIn("13800000001");
		main.findViewById(R.id.ll_platform_container).performClick();
		// The retry_layout view appears only after the tab is shown, so the test waits for it
		// before tapping it to start the capture screen.
		TestSupport.waitFor(() -> main.findViewById(R.id.retry_layout) != null);
		main.findViewById(R.id.retry_layout).performClick();
		CaptureActivity capture = TestSupport.open(TestSupport.waitForStart(main));

		SurfaceView preview = capture.findViewById(R.id.preview_view);
		// The fake holder never reports a surface by itself, so each callback the activity
		// registered is told by hand that the surface now exists.
		for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(preview.getHolder());
		}
		// The camera is a private field, read by reflection so a frame can be pushed through its
		// shadow.
		Field cameraField = CameraManager.class.getDeclaredField("camera");
		cameraField.setAccessible(true);
		Camera camera = (Camera) cameraField.get(CameraManager.get());
		shadowOf(camera).invokePreviewCallback(frame("benben_13800000002"));

		Intent result = TestSupport.waitForStart(capture);
		assertEquals(showScanActivity.class.getName(), result.getComponent().getClassName());
		assertEquals("benben_13800000002", result.getStringExtra("text"));
		// Index 0 is the first player created during the test, the one expected to play the beep.
		assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
		assertEquals(200, shadowOf((Vibrator) capture.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
		assertTrue(shadowOf((Vibrator) capture.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
	}
}
