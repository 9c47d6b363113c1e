// Obfuscated name of Universal-Image-Loader's ImageLoader; hands each call on to the served jar's ImageLoader
// (the application initialises it once with ImageLoader.getInstance().init(...)).
package com.b.a.b;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.b.a.b.a.b_2;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class g_2 {
	private static final g_2 INSTANCE = new g_2();

	/** getInstance() */
	public static g_2 a() {
		return INSTANCE;
	}

	/** displayImage(uri, imageView) */
	public void a(String uri, ImageView imageView) {
		ImageLoader.getInstance().displayImage(uri, imageView);
	}

	/** displayImage(uri, imageView, listener) */
	public void a(String uri, ImageView imageView, com.b.a.b.f.a listener) {
		ImageLoader.getInstance().displayImage(uri, imageView, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingStarted(String imageUri, View view) {
				listener.a(imageUri, view);
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				listener.a(imageUri, view, new b_2(failReason));
			}

			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				listener.a(imageUri, view, loadedImage);
			}
		});
	}

	/** clearMemoryCache() */
	public void b() {
		ImageLoader.getInstance().clearMemoryCache();
	}

	/** clearDiskCache() */
	public void c() {
		ImageLoader.getInstance().clearDiskCache();
	}
}
