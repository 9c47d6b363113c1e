package com.torvano.benben380.video.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * A BitmapDrawable that counts the image views showing it and recycles its bitmap once the last
 * one lets it go.
 */
public class RecyclingDrawable extends BitmapDrawable {

	private int displayCount;
	private boolean hasBeenDisplayed;

	public RecyclingDrawable(Resources res, Bitmap bitmap) {
		super(res, bitmap);
	}

	public void setIsDisplayed(boolean isDisplayed) {
		synchronized (this) {
			if (isDisplayed) {
				displayCount++;
				hasBeenDisplayed = true;
			} else {
				displayCount--;
			}
		}
		checkState();
	}

	private synchronized void checkState() {
		Bitmap bitmap = getBitmap();
		if (displayCount <= 0 && hasBeenDisplayed && bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}
}
