/*
 * Runnable that BitmapCache's handler runs to pass a ThumbLoadTask's bitmap to the caller's
 * callback. It reads loader.bitmap when it runs, not when it is built, so it sees the value the
 * thread set before posting.
 */
package com.torvano.benben380.utils;

import android.widget.ImageView;

class CallbackRunnable implements Runnable {
    final ThumbLoadTask loader;
    private final ImageLoadCallback callback;
    private final ImageView imageView;
    private final String path;

    CallbackRunnable(ThumbLoadTask loader,
                             ImageLoadCallback callback, ImageView imageView, String path) {
        this.loader = loader;
        this.callback = callback;
        this.imageView = imageView;
        this.path = path;
    }

    public void run() {
        callback.onImageLoaded(imageView, loader.bitmap, path);
    }
}
