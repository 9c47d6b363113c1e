/*
 * Runs a barcode scanning screen. The camera opens only once the preview surface exists: directly
 * in onResume if the surface survived, otherwise from surfaceCreated. A CaptureActivityHandler is
 * then created to drive decoding, and results return through handleDecode, which beeps, vibrates
 * and opens showScanActivity with the decoded text. onPause quits the handler and stops the
 * preview so onResume can rebuild both. onDestroy shuts down the inactivity timer and releases the
 * beep player.
 */
package com.torvano.benben380.activity;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceHolder.Callback;
import android.view.SurfaceView;
import android.view.Window;
import android.widget.Button;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.torvano.benben380.R;
import com.torvano.benben380.camera.CameraManager;
import com.torvano.benben380.decoding.CaptureActivityHandler;
import com.torvano.benben380.decoding.InactivityTimer;
import com.torvano.benben380.view.ViewfinderView;

import java.io.IOException;
import java.util.Vector;

public class CaptureActivity extends Activity implements Callback {

	/**
	 * True between surfaceCreated and surfaceDestroyed.
	 */
	private boolean hasSurface;
	/**
	 * Reset to null on each resume and passed as null to CaptureActivityHandler.
	 */
	private Vector<BarcodeFormat> decodeFormats;
	private String characterSet;
	private InactivityTimer inactivityTimer;
	private MediaPlayer beepPlayer;
	private boolean playBeep;
	private static final float BEEP_VOLUME = 0.10f;
	private boolean vibrate;
	private Button actionButton;
	private ViewfinderView viewfinderView;
	private CaptureActivityHandler captureHandler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.scan_qrcode_layout);
		// Must run before CameraManager.get() is used in initCamera and onPause.
		CameraManager.init(getApplication());
		viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
		actionButton = (Button)findViewById(R.id.btn);
		getWindow().setFlags(1024, 1024);
		hasSurface = false;
		inactivityTimer = new InactivityTimer(this);
		actionButton.setOnClickListener(new CaptureCloseListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		SurfaceView surfaceview = (SurfaceView) findViewById(R.id.preview_view);
		SurfaceHolder surfaceholder = surfaceview.getHolder();
		// A surviving surface opens the camera now; otherwise the activity registers itself and
		// waits for surfaceCreated.
		if (hasSurface)
			initCamera(surfaceholder);
		else {
			surfaceholder.addCallback(this);
			surfaceholder.setType(3);
		}
		decodeFormats = null;
		characterSet = null;
		playBeep = true;
		AudioManager audiomanager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		// The beep is allowed only when the ringer mode is 2. Vibration is enabled regardless.
		if (audiomanager.getRingerMode() != 2)
			playBeep = false;
		initBeepSound();
		vibrate = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (captureHandler != null) {
			// Nulling the handler lets initCamera build a fresh one on the next resume.
			captureHandler.quitSynchronously();
			captureHandler = null;
		}
		CameraManager.get().stopPreview();
	}

	@Override
	protected void onDestroy() {
		inactivityTimer.shutdown();
		if (beepPlayer != null) {
			beepPlayer.release();
			beepPlayer = null;
		}
		super.onDestroy();
	}

	/**
	 * Opening failures return silently and leave captureHandler null, so getHandler then returns
	 * null.
	 */
	private void initCamera(SurfaceHolder surfaceholder) {
		try {
			CameraManager.get().openDriver(surfaceholder);
		} catch (IOException ioexception) {
			return;
		} catch (RuntimeException runtimeexception) {
			return;
		}
		if (captureHandler == null)
			captureHandler = new CaptureActivityHandler(this, decodeFormats,
					characterSet);
	}

	@Override
	public void surfaceChanged(SurfaceHolder surfaceholder, int format, int width, int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder surfaceholder) {
		// The guard prevents a second initCamera if the callback fires while hasSurface is already
		// true.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(surfaceholder);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder surfaceholder) {
		hasSurface = false;
	}

	public ViewfinderView getViewfinderView() {
		return viewfinderView;
	}

	public Handler getHandler() {
		return captureHandler;
	}

	public void drawViewfinder() {
		viewfinderView.drawViewfinder();

	}

	/**
	 * The scanner is not finished here, so it stays in the back stack behind showScanActivity.
	 */
	public void handleDecode(Result result, Bitmap bitmap) {
		inactivityTimer.onActivity();
		playBeepSoundAndVibrate();
		Intent intent = new Intent(this, showScanActivity.class);
		intent.putExtra("text", result.getText());
		startActivity(intent);
	}

	private void initBeepSound() {
		// Builds the player at most once per instance, and only when beeping is allowed. On
		// IOException the player is dropped, and playBeepSoundAndVibrate then skips the beep.
		if (playBeep && beepPlayer == null) {
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			beepPlayer = new MediaPlayer();
			beepPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			beepPlayer.setOnCompletionListener(beepListener);
			AssetFileDescriptor assetfiledescriptor = getResources()
					.openRawResourceFd(R.raw.beep);
			try {
				beepPlayer.setDataSource(
						assetfiledescriptor.getFileDescriptor(),
						assetfiledescriptor.getStartOffset(),
						assetfiledescriptor.getLength());
				assetfiledescriptor.close();
				beepPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
				beepPlayer.prepare();
			} catch (IOException ioexception) {
				beepPlayer = null;
			}
		}
	}
	
	/**
	 * A field initializer, so it is set at construction, before initBeepSound reads it in
	 * onResume.
	 */
	private final android.media.MediaPlayer.OnCompletionListener beepListener = new CaptureCompletionListener(
			this);

	private void playBeepSoundAndVibrate() {
		if (playBeep && beepPlayer != null)
			beepPlayer.start();
		if (vibrate) {
			Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
			// A fixed 200 ms pulse.
			vibrator.vibrate(200);
		}
	}
}
