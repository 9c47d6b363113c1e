/*
 * Receives a loaded bitmap together with its target view; BitmapCache passes the full image path
 * as the single extra value.
 */
package com.torvano.benben380.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface ImageLoadCallback {
    void onImageLoaded(ImageView imageView, Bitmap bitmap, Object... params);
}
