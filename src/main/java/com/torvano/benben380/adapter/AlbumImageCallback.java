/*
 * Delivers a loaded bitmap to an album thumbnail only when params[0], read as the image id, equals
 * the String tag AlbumAdapter put on the view. A mismatch means the row was rebound in the
 * meantime, so the bitmap is dropped and logged.
 */
package com.torvano.benben380.adapter;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import com.torvano.benben380.utils.ImageLoadCallback;

class AlbumImageCallback implements ImageLoadCallback {
    final AlbumAdapter owner;

    AlbumImageCallback(AlbumAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public void onImageLoaded(ImageView imageView, Bitmap bmp, Object... params) {
        if (imageView != null && bmp != null) {
            final String imageId = (String) params[0];
            final String tag = (String) imageView.getTag();
            if (imageId != null && imageId.equals(tag)) {
                imageView.setImageBitmap(bmp);
            } else {
                Log.e(owner.logTag, "callback, bmp not match");
            }
        } else {
            Log.e(owner.logTag, "callback, bmp null");
        }
    }
}
