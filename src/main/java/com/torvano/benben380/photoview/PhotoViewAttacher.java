/*
 * Gives an ImageView pinch zoom, dragging and double-tap zoom by driving its image matrix. The
 * matrix shown is baseMatrix followed by suppMatrix. baseMatrix fits the drawable into the padded
 * view area. suppMatrix holds the user's zoom and pan, and gestures only change suppMatrix.
 * applyMatrix then pulls the picture back on screen and hands the product to the view. update must
 * run once the view has a size: onGlobalLayout runs it after the first layout, and the caller runs
 * it after changing the drawable.
 */
package com.torvano.benben380.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

/**
 * Makes an ImageView's picture zoomable: it starts fitted to the view, pinch zooms (1x to 3x),
 * drags when zoomed, double tap toggles 1x/2x, and a single tap goes to the OnViewTapListener.
 */
public class PhotoViewAttacher implements View.OnTouchListener, ViewTreeObserver.OnGlobalLayoutListener {

	/**
	 * Upper limit for the zoom kept in suppMatrix; zoomBy's lower limit of 1 is the fitted size.
	 */
	private static final float MAX_SCALE = 3f;

	private final ImageView imageView;
	private final Matrix baseMatrix = new Matrix();
	private final Matrix suppMatrix = new Matrix();
	private final Matrix drawMatrix = new Matrix();
	private final float[] values = new float[9];
	private final GestureDetector gestureDetector;
	private final ScaleGestureDetector scaleDetector;
	private OnViewTapListener viewTapListener;

	public PhotoViewAttacher(ImageView imageView) {
		this.imageView = imageView;
		imageView.setOnTouchListener(this);
		imageView.getViewTreeObserver().addOnGlobalLayoutListener(this);
		// setImageMatrix only takes effect with the MATRIX scale type.
		imageView.setScaleType(ImageView.ScaleType.MATRIX);
		gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				if (viewTapListener != null) {
					viewTapListener.onViewTap(PhotoViewAttacher.this.imageView, e.getX(), e.getY());
				}
				return true;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				// Above 1.01 (the margin absorbs float error), a factor of 1/scale goes back to
				// 1x; otherwise the zoom doubles. For example, at scale 2.5 the factor is 0.4.
				zoomBy(getScale() > 1.01f ? 1f / getScale() : 2f, e.getX(), e.getY());
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
				// The detector's distances are last position minus current position, so they are
				// negated to move the picture with the finger.
				suppMatrix.postTranslate(-dx, -dy);
				applyMatrix();
				return true;
			}
		});
		scaleDetector = new ScaleGestureDetector(imageView.getContext(),
				new ScaleGestureDetector.SimpleOnScaleGestureListener() {
					@Override
					public boolean onScale(ScaleGestureDetector detector) {
						zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
						return true;
					}
				});
		update();
	}

	public void setOnViewTapListener(OnViewTapListener listener) {
		viewTapListener = listener;
	}

	/** Fits the current drawable to the view again and drops any zoom; call after the image changes. */
	public void update() {
		Drawable d = imageView.getDrawable();
		int vw = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
		int vh = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
		baseMatrix.reset();
		suppMatrix.reset();
		// With no drawable, no laid-out size or no intrinsic size, baseMatrix stays the identity.
		if (d != null && vw > 0 && vh > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
			baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
					new RectF(0, 0, vw, vh), Matrix.ScaleToFit.CENTER);
		}
		applyMatrix();
	}

	private float getScale() {
		suppMatrix.getValues(values);
		// suppMatrix only ever gets uniform scales and translations, so its x scale is the zoom
		// level.
		return values[Matrix.MSCALE_X];
	}

	private void zoomBy(float factor, float x, float y) {
		// Clamps the resulting zoom to 1..3 and recomputes the factor to land on it exactly. For
		// example, at scale 2.5 a factor of 1.6 would give 4, so the target is 3 and the factor
		// becomes 1.2.
		float target = Math.max(1f, Math.min(MAX_SCALE, getScale() * factor));
		factor = target / getScale();
		suppMatrix.postScale(factor, factor, x, y);
		applyMatrix();
	}

	/** Keeps the picture on screen (centred when smaller than the view) and shows it. */
	private void applyMatrix() {
		Drawable d = imageView.getDrawable();
		if (d != null) {
			drawMatrix.set(baseMatrix);
			drawMatrix.postConcat(suppMatrix);
			RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
			drawMatrix.mapRect(rect);
			float vw = imageView.getWidth(), vh = imageView.getHeight();
			// If the mapped picture is no wider than the view, it is shifted so its left edge sits
			// at (vw - width) / 2. Otherwise a gap at either edge is closed; for example, a left
			// edge at 30 gives dx = -30.
			float dx = rect.width() <= vw ? (vw - rect.width()) / 2 - rect.left
					: rect.left > 0 ? -rect.left : rect.right < vw ? vw - rect.right : 0;
			float dy = rect.height() <= vh ? (vh - rect.height()) / 2 - rect.top
					: rect.top > 0 ? -rect.top : rect.bottom < vh ? vh - rect.bottom : 0;
			suppMatrix.postTranslate(dx, dy);
		}
		// Rebuilt after the correction so the view receives the corrected matrix.
		drawMatrix.set(baseMatrix);
		drawMatrix.postConcat(suppMatrix);
		imageView.setImageMatrix(drawMatrix);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		gestureDetector.onTouchEvent(event);
		// Returning true consumes every touch, so the view's own click handling never sees one.
		return true;
	}

	@Override
	public void onGlobalLayout() {
		if (imageView.getWidth() > 0) {
			update();
			// Removed once the view has a width, so the automatic fit happens after the first real
			// layout only.
			imageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		}
	}
}
