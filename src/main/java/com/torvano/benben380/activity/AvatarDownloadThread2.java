/*
 * Fetches an image off the main thread, caches its bytes under its URL, decodes them into a Bitmap
 * and hands that Bitmap to the referring activity's handler in a message whose what is 12.
 */
package com.torvano.benben380.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;

import com.torvano.benben380.utils.HttpDownloader;
import com.torvano.benben380.utils.ImageCache;

class AvatarDownloadThread2 extends Thread {
    final ReferrerActivity activity;
    private final String url;

    AvatarDownloadThread2(ReferrerActivity activity, String pathUrl) {
        this.activity =activity;
        url = pathUrl;
    }

    @Override
    public void run() {
        byte[] data = HttpDownloader.downloadBytes(url);
        ImageCache.saveImage(activity.context, data, url);
        // When the download returns null, no message is sent and the handler never hears of the
        // attempt.
        if (data != null) {
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            Message msg=Message.obtain();
            msg.obj=bitmap;
            msg.what=12;
            activity.handler.sendMessage(msg);
        }
    }
}
