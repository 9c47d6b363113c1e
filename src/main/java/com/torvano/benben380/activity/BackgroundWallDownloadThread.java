/*
 * Downloads the background wall image on its own thread. A non-empty result is cached under its
 * URL, decoded into the activity's wallBitmap and then posted to the activity's handler in a
 * message whose what is 13.
 */
package com.torvano.benben380.activity;

import android.graphics.BitmapFactory;
import android.os.Message;

import com.torvano.benben380.utils.HttpDownloader;
import com.torvano.benben380.utils.ImageCache;

class BackgroundWallDownloadThread extends Thread {

    final ReferrerActivity activity;
    private final String url;

    BackgroundWallDownloadThread(ReferrerActivity activity, String wallDownloadUrl) {
        this.activity = activity;
        url = wallDownloadUrl;
    }

    @Override
    public void run() {
        byte[] data = HttpDownloader.downloadBytes(url);
        // Both a null and a zero-length result skip caching, decoding and posting entirely.
        if (data != null && data.length > 0) {
            ImageCache.saveImage(activity.context, data, url);
            activity.wallBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            Message msg=Message.obtain();
            msg.obj=activity.wallBitmap;
            msg.what=13;
            activity.handler.sendMessage(msg);

        }
    }
}
