/*
 * Keeps decoded thumbnails in a map of soft references keyed by path and hands them to image
 * views. loadImage answers from the map when the softly held bitmap still exists. Otherwise it
 * blanks the view and starts a ThumbLoadTask thread, which decodes the file (through
 * decodeSampledFile when needed), stores the result with putBitmap and posts the callback through
 * handler. The map and handler are shared between the calling thread and those worker threads.
 */
package com.torvano.benben380.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.HashMap;

public class BitmapCache extends Activity {
    public Handler handler = new Handler();
    public final String tag = getClass().getSimpleName();

    /**
     * Soft references let the garbage collector reclaim bitmaps under memory pressure, so a key
     * can remain while its bitmap is gone; loadImage checks for that case.
     */
    private HashMap<String, SoftReference<Bitmap>> cache = new HashMap<String, SoftReference<Bitmap>>();

    /**
     * 将图片放入缓存
     */
    public void putBitmap(String key, Bitmap bitmap) {
        // Empty keys and null bitmaps are ignored; putting an existing key replaces its entry.
        if (!TextUtils.isEmpty(key) && bitmap != null) {
            cache.put(key, new SoftReference<Bitmap>(bitmap));
        }
    }
    public void loadImage(ImageView imageView, String thumbPath, String path,
                          ImageLoadCallback callback) {
        if (TextUtils.isEmpty(thumbPath) && TextUtils.isEmpty(path)) {
            Log.e(tag, "no paths pass in");
            return;
        }
        boolean isThumbPath = false;// 是否为缩略图路径，默认false
        String key = null;
        // The thumbnail path takes precedence as the cache key; the full path is the key only when
        // no thumbnail path is given.
        if (!TextUtils.isEmpty(thumbPath)) {
            isThumbPath = true;
            key = thumbPath;
        } else if (!TextUtils.isEmpty(path)) {
            key = path;
        } else {
            return;
        }
        if (cache.containsKey(key)) {// containsKey()将判断指定key是否存在
            Bitmap bitmap = cache.get(key).get();
            if (bitmap != null) {
                if (callback != null) {
                    // On a hit the callback runs synchronously on the calling thread, before the
                    // view is set, and receives the full path rather than the key.
                    callback.onImageLoaded(imageView, bitmap, path);
                }
                imageView.setImageBitmap(bitmap);
                Log.d(tag, "hit cache");
                return;
            }
        }
        // ThumbLoadTask never sets the view itself, so after this the view stays empty unless the
        // callback fills it.
        imageView.setImageBitmap(null);

        new ThumbLoadTask(this, isThumbPath, thumbPath, path, key, callback,
                imageView).start();
    }
    /**
     * The sample size is the smallest power of two that brings both sides to at most 256. Example:
     * 1000x600 gives 500x300 at shift 1 (still too wide), then 250x150 at shift 2, so inSampleSize
     * is 4. Throws IOException when the file cannot be opened.
     */
    public Bitmap decodeSampledFile(String path) throws IOException {
        BufferedInputStream inputStream = new BufferedInputStream(
                new FileInputStream(new File(path)));

        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeStream allocates no pixels and only fills outWidth
        // and outHeight. That pass consumes the stream, so a fresh one is opened for the real
        // decode.
        options.inJustDecodeBounds = true;// 加载图片的输出尺寸，而不是图片（为了避免分配内存并返回空）
        BitmapFactory.decodeStream(inputStream, null, options);
        inputStream.close();

        int scaleByPowerOf2 = 0;
        while ((options.outWidth >> scaleByPowerOf2) > 256
                || (options.outHeight >> scaleByPowerOf2) > 256) {
            scaleByPowerOf2++;
        }
        inputStream = new BufferedInputStream(new FileInputStream(new File(
                path)));
        options.inSampleSize = (int) Math.pow(2d, scaleByPowerOf2);
        options.inJustDecodeBounds = false;// 真正加载图片

        return BitmapFactory.decodeStream(inputStream, null, options);
    }
}
