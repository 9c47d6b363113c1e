/*
 * Records a short MP4 through the camera preview. surfaceCreated opens the camera and starts the
 * preview, and the start button hands the unlocked camera to a MediaRecorder. Pressing stop, or
 * reaching the 30-second limit, ends recording and asks whether to send. Sending scans the file
 * with MediaScannerConnection so VideoScanListener can return it. surfaceDestroyed stops any
 * recording and releases the camera.
 */
package com.torvano.benben380.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.Toast;

import com.torvano.benben380.R;

import java.io.File;

/**
 * 录制小视频，录完后经媒体扫描把uri返回给调用者
 */
public class RecorderVideoActivity extends BaseActivity implements View.OnClickListener,
		SurfaceHolder.Callback, MediaRecorder.OnInfoListener {
	/** 最长录制时间（毫秒） */
	private static final int MAX_DURATION = 30000;

	/**
	 * Absolute path of the latest recording; null until recording first starts.
	 */
	String videoPath;
	MediaScannerConnection scanner;
	ProgressDialog progressDialog;

	private SurfaceHolder surfaceHolder;
	private Camera camera;
	private MediaRecorder recorder;
	private Chronometer chronometer;
	private View startButton;
	private View stopButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.recorder_activity);
		startButton = findViewById(R.id.recorder_start);
		stopButton = findViewById(R.id.recorder_stop);
		chronometer = (Chronometer) findViewById(R.id.chronometer);
		startButton.setOnClickListener(this);
		stopButton.setOnClickListener(this);
		stopButton.setVisibility(View.INVISIBLE);
		surfaceHolder = ((SurfaceView) findViewById(R.id.mVideoView)).getHolder();
		surfaceHolder.addCallback(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.recorder_start:
			if (startRecording()) {
				startButton.setVisibility(View.INVISIBLE);
				stopButton.setVisibility(View.VISIBLE);
				chronometer.setBase(SystemClock.elapsedRealtime());
				chronometer.start();
			}
			break;
		case R.id.recorder_stop:
			stopRecording();
			new AlertDialog.Builder(this).setMessage("是否发送?")
					.setPositiveButton(R.string.ok, new VideoSendConfirmListener(this))
					.setNegativeButton(R.string.cancel, new VideoDiscardListener(this))
					.setCancelable(false).show();
			break;
		default:
			break;
		}
	}

	private boolean startRecording() {
		// A null camera means surfaceCreated failed or the surface is gone, so recording cannot
		// start and the buttons stay as they are.
		if (camera == null) {
			return false;
		}
		File dir = getExternalFilesDir(null);
		// getExternalFilesDir returns null when external storage is unavailable, and the app's
		// internal files directory is used then.
		if (dir == null) {
			dir = getFilesDir();
		}
		videoPath = new File(dir, System.currentTimeMillis() + ".mp4").getAbsolutePath();
		try {
			// The camera is unlocked so MediaRecorder can use it. Sources must be set before the
			// output format, encoders after it, and prepare before start, or MediaRecorder throws
			// an IllegalStateException.
			camera.unlock();
			recorder = new MediaRecorder();
			recorder.setCamera(camera);
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
			recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
			// 384 * 1024 is 393216 bits per second.
			recorder.setVideoEncodingBitRate(384 * 1024);
			recorder.setMaxDuration(MAX_DURATION);
			recorder.setOnInfoListener(this);
			recorder.setOutputFile(videoPath);
			recorder.setPreviewDisplay(surfaceHolder.getSurface());
			recorder.prepare();
			recorder.start();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			// On any setup failure the recorder is released and the camera relocked, and a toast
			// reports a missing permission.
			releaseRecorder();
			Toast.makeText(this, R.string.Recording_without_permission, Toast.LENGTH_SHORT).show();
			return false;
		}
	}

	private void stopRecording() {
		chronometer.stop();
		startButton.setVisibility(View.VISIBLE);
		stopButton.setVisibility(View.INVISIBLE);
		if (recorder != null) {
			try {
				// stop throws a RuntimeException when too little data was recorded, e.g. when stop
				// is pressed right after start. It is caught so the recorder is still released.
				recorder.stop();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		releaseRecorder();
	}

	private void releaseRecorder() {
		if (recorder != null) {
			recorder.release();
			recorder = null;
		}
		if (camera != null) {
			// Relocking gives the camera back to this activity after MediaRecorder has used it.
			camera.lock();
		}
	}

	/** 到达最长录制时间 */
	@Override
	public void onInfo(MediaRecorder mr, int what, int extra) {
		if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
			stopRecording();
			new AlertDialog.Builder(this).setMessage("已达到最长录制时间，是否发送?")
					.setPositiveButton(R.string.ok, new VideoSendDialogListener(this))
					.setNegativeButton(R.string.cancel, new VideoCancelListener(this))
					.setCancelable(false).show();
		}
	}

	/**
	 * 扫描视频文件，完成后由VideoScanListener返回结果
	 */
	public void sendVideo(View view) {
		// With no file to send, the screen finishes without setting a result.
		if (videoPath == null || !new File(videoPath).exists()) {
			finish();
			return;
		}
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("请稍候...");
		progressDialog.setCancelable(false);
		progressDialog.show();
		scanner = new MediaScannerConnection(this, new VideoScanListener(this));
		scanner.connect();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			camera = Camera.open();
			// Rotates the preview 90 degrees for portrait display.
			camera.setDisplayOrientation(90);
			camera.setPreviewDisplay(holder);
			camera.startPreview();
		} catch (Exception e) {
			e.printStackTrace();
			// The camera is reset to null so startRecording refuses to run. The dialog offers only
			// OK, handled by VideoCloseListener.
			camera = null;
			new AlertDialog.Builder(this).setMessage("打开摄像头失败")
					.setPositiveButton(R.string.ok, new VideoCloseListener(this))
					.setCancelable(false).show();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// A recording in progress is stopped first, since the recorder depends on the camera
		// released below.
		if (recorder != null) {
			stopRecording();
		}
		if (camera != null) {
			camera.stopPreview();
			camera.release();
			// Nulling the camera lets startRecording see that no camera is open.
			camera = null;
		}
	}
}
