/*
 * Background thread that fetches the image bytes for one URL, saves them in the image cache under
 * that URL, decodes them into the activity's bgWallBitmap and sends that bitmap to the activity's
 * handler as a message with what 4.
 */
package com.torvano.benben380.activity;

import android.graphics.BitmapFactory;
import android.os.Message;

import com.torvano.benben380.utils.HttpDownloader;
import com.torvano.benben380.utils.ImageCache;

class BgWallDownloadThread extends Thread {
    private final String url;
    final UserProfileActivity2 activity;

    BgWallDownloadThread(UserProfileActivity2 activity, String str) {
        this.activity = activity;
        this.url = str;
    }

    public void run() {
        byte[] downloadBytes = HttpDownloader.downloadBytes(this.url);
        // A null or empty download sends no message, so the handler hears nothing about a failed
        // fetch.
        if (downloadBytes != null && downloadBytes.length > 0) {
            ImageCache.saveImage(this.activity, downloadBytes, this.url);
            this.activity.bgWallBitmap = BitmapFactory.decodeByteArray(downloadBytes, 0, downloadBytes.length);
            Message obtain = Message.obtain();
            obtain.obj = this.activity.bgWallBitmap;
            obtain.what = 4;
            this.activity.handler.sendMessage(obtain);
        }
    }
}
