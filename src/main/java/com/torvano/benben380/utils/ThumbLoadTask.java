/*
 * Background thread that decodes one image for BitmapCache, stores it in the cache and posts the
 * callback to the cache's handler.
 */
package com.torvano.benben380.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;

import com.torvano.benben380.activity.TestPicActivity;

class ThumbLoadTask extends Thread {
    final BitmapCache cache;
    private final boolean fromFile;
    private final String filePath;
    private final String fallbackPath;
    private final String cacheKey;
    private final ImageLoadCallback callback;
    private final ImageView imageView;
    /**
     * Written by this thread before the post; CallbackRunnable reads it later on the handler's
     * thread.
     */
    Bitmap bitmap;
    ThumbLoadTask(BitmapCache cache, boolean fromFile,
                          String filePath, String fallbackPath, String cacheKey,
                          ImageLoadCallback callback, ImageView imageView) {
        this.cache = cache;
        this.fromFile = fromFile;
        this.filePath = filePath;
        this.fallbackPath = fallbackPath;
        this.cacheKey = cacheKey;
        this.callback = callback;
        this.imageView = imageView;
    }

    /**
     * With fromFile set, the thumbnail file is decoded at full size, and the sampled decode of the
     * full path is the fallback. Otherwise only the sampled decode runs. Any exception ends the
     * attempt, and a null result is replaced by TestPicActivity's placeholder, which is then
     * cached under cacheKey like a real image.
     */
    public void run() {
        try {
            if (fromFile) {
                bitmap = BitmapFactory.decodeFile(filePath);
                if (bitmap == null) {
                    bitmap = cache.decodeSampledFile(fallbackPath);
                }
            } else {
                bitmap = cache.decodeSampledFile(fallbackPath);
            }
        } catch (Exception e) {
        }

        if (bitmap == null) {
            bitmap = TestPicActivity.placeholderBitmap;
        }

        Log.e(cache.tag, "-------thumb------" + bitmap);

        cache.putBitmap(cacheKey, bitmap);
        if (callback != null) {
            // The callback receives fallbackPath, the full path, even when the bitmap came from
            // the thumbnail file.
            cache.handler.post(new CallbackRunnable(this, callback, imageView,
                    fallbackPath));
        }
    }
}
