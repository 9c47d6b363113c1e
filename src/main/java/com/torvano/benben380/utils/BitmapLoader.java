/*
 * Decodes an image file at reduced size so that neither side exceeds 1000 pixels, using a
 * bounds-only pass and then a sampled decode. The public static counter, flag and lists are shared
 * state that loadSampledBitmap does not touch.
 */
package com.torvano.benben380.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BitmapLoader {
    public static int sampleCount = 0;
    public static boolean enabled = true;
    public static List<Bitmap> bitmaps = new ArrayList<Bitmap>();
    public static List<String> paths = new ArrayList<String>();

    //通过路径获取位图
    public static Bitmap loadSampledBitmap(String path) throws IOException {
        BufferedInputStream inputStream = new BufferedInputStream(
                new FileInputStream(new File(path)));

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(inputStream, null, options);
        inputStream.close();

        int scaleByPowerOf2 = 0;
        //依次缩小原图的高和宽，直到其大小不超过1000像素
        while ((options.outWidth >> scaleByPowerOf2) > 1000
                || (options.outHeight >> scaleByPowerOf2) > 1000) {
            scaleByPowerOf2++;
        }

        // The bounds pass consumed and closed the first stream, so the real decode needs a second
        // one on the same file.
        inputStream = new BufferedInputStream(new FileInputStream(new File(
                path)));
        options.inSampleSize = (int) Math.pow(2d, scaleByPowerOf2);// 实际缩小的尺寸
        options.inJustDecodeBounds = false;// 真正位图解码

        return BitmapFactory.decodeStream(inputStream, null, options);

    }
}
