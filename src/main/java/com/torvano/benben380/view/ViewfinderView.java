package com.torvano.benben380.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;
import com.torvano.benben380.camera.CameraManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The scanner's overlay: darkens everything outside the framing square, outlines it, sweeps a
 * scan line through it and marks the points the decoder reports.
 */
public final class ViewfinderView extends View {

	private static final long ANIMATION_DELAY = 50L;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private List<ResultPoint> possibleResultPoints = new ArrayList<ResultPoint>();
	private int scanLine;

	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onDraw(Canvas canvas) {
		CameraManager manager = CameraManager.get();
		if (manager == null) {
			return;
		}
		Rect frame = manager.getFramingRect();
		int width = getWidth();
		int height = getHeight();
		paint.setColor(0x60000000);
		canvas.drawRect(0, 0, width, frame.top, paint);
		canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
		canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
		canvas.drawRect(0, frame.bottom + 1, width, height, paint);

		paint.setColor(Color.GREEN);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(4);
		canvas.drawRect(frame, paint);
		paint.setStyle(Paint.Style.FILL);

		scanLine = (scanLine + 5) % Math.max(frame.height(), 1);
		canvas.drawRect(frame.left + 4, frame.top + scanLine, frame.right - 4, frame.top + scanLine + 3, paint);

		List<ResultPoint> points;
		synchronized (this) {
			points = possibleResultPoints;
			possibleResultPoints = new ArrayList<ResultPoint>();
		}
		paint.setColor(Color.YELLOW);
		for (ResultPoint point : points) {
			// points are in the decoded square's pixels; drawn from the frame's corner, inside it
			float x = frame.left + Math.min(point.getX(), frame.width());
			float y = frame.top + Math.min(point.getY(), frame.height());
			canvas.drawCircle(x, y, 6, paint);
		}
		postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
	}

	/** Starts drawing the viewfinder afresh. */
	public void drawViewfinder() {
		invalidate();
	}

	/** Called from the decoding thread. */
	public synchronized void addPossibleResultPoint(ResultPoint point) {
		possibleResultPoints.add(point);
	}
}
