/*
 * Downloads an image on a worker thread and caches the bytes through ImageCache. It decodes them
 * into the activity's bgBitmap and sends that bitmap to bgHandler with a what of 4, which
 * MyCircleHandler handles by setting headerAvatar.
 */
package com.torvano.benben380.activity;

import android.graphics.BitmapFactory;
import android.os.Message;

import com.torvano.benben380.utils.HttpDownloader;
import com.torvano.benben380.utils.ImageCache;

class ImageLoadThread extends Thread {
    private final MyCircleActivity activity;
    private final String imageUrl;

    ImageLoadThread(MyCircleActivity activity, String imageUrl) {
        this.activity = activity;
        this.imageUrl = imageUrl;
    }

    public void run() {
        try {
            byte[] bytes = HttpDownloader.downloadBytes(imageUrl);
            // A null or empty download sends nothing, and any exception is only printed.
            if (bytes != null && bytes.length > 0) {
                //保存图片
                ImageCache.saveImage(activity, bytes, imageUrl);

                activity.bgBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);

                Message msg = Message.obtain();
                msg.obj = activity.bgBitmap;
                msg.what = 4;
                activity.bgHandler.sendMessage(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
