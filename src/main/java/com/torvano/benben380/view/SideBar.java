/*
 * Draws the 27 LETTERS in equal cells down the view's height and maps a touch's y to one of them.
 * dispatchTouchEvent stores the picked index in choose, tells the listener and fills the overlay;
 * releasing or cancelling clears choose and hides the overlay. onDraw reads choose to colour the
 * picked letter, and each touch invalidates so the highlight follows the finger. The listener and
 * overlay may each stay null.
 */
package com.torvano.benben380.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * The A-Z index bar beside a contact list: a touch picks the letter under the finger, tells the
 * listener and shows the letter in the overlay text view.
 */
public class SideBar extends View {

	public static final String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
			"L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };

	public interface OnTouchingLetterChangedListener {
		void onTouchingLetterChanged(String s);
	}

	private OnTouchingLetterChangedListener listener;
	private TextView overlay;
	/**
	 * -1 means no letter is picked; onDraw then colours every letter grey.
	 */
	private int choose = -1;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public SideBar(Context context) {
		super(context);
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTextView(TextView overlay) {
		this.overlay = overlay;
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float cell = getHeight() / (float) LETTERS.length;
		// Text is 80% of the smaller of cell height and view width: at height 540 the cell is 20,
		// so a width of 40 gives size 16.
		paint.setTextSize(Math.min(cell * 0.8f, getWidth() * 0.8f));
		paint.setTextAlign(Paint.Align.CENTER);
		for (int i = 0; i < LETTERS.length; i++) {
			paint.setColor(i == choose ? Color.rgb(0x33, 0x99, 0xff) : Color.rgb(0x66, 0x66, 0x66));
			canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + cell * 0.8f, paint);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Example: y 50 in a height of 540 gives 50 / 540 * 27 = 2.5, cut to 2, the letter "C".
		// The range test further down drops an index past either end.
		int index = (int) (event.getY() / getHeight() * LETTERS.length);
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			choose = -1;
			setBackgroundColor(Color.TRANSPARENT);
			if (overlay != null) {
				overlay.setVisibility(View.INVISIBLE);
			}
		} else if (index != choose && index >= 0 && index < LETTERS.length) {
			// An index equal to choose is skipped, so sliding within one cell notifies the
			// listener only once.
			choose = index;
			setBackgroundColor(0x22000000);
			if (listener != null) {
				listener.onTouchingLetterChanged(LETTERS[index]);
			}
			if (overlay != null) {
				overlay.setText(LETTERS[index]);
				overlay.setVisibility(View.VISIBLE);
			}
		}
		invalidate();
		// Consuming every event, ACTION_DOWN included, keeps the rest of the gesture coming to
		// this view.
		return true;
	}
}
