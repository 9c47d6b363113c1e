package com.torvano.benben380.video.util;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.LruCache;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads video thumbnails for the video grid off the main thread, sized to the grid's item height,
 * with a memory cache. Loading can be paused while the grid flings.
 */
public class ImageResizer {

	private final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(4 * 1024 * 1024) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getRowBytes() * value.getHeight();
		}
	};
	private final ExecutorService executor = Executors.newFixedThreadPool(2);
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final Object pauseLock = new Object();
	private boolean paused;
	private int itemHeight;

	/** Shows the thumbnail of the video at the path data in imageView. */
	public void loadImage(Object data, final ImageView imageView) {
		if (data == null) {
			return;
		}
		final String path = String.valueOf(data);
		imageView.setTag(path);
		Bitmap cached = memoryCache.get(path);
		if (cached != null) {
			imageView.setImageBitmap(cached);
			return;
		}
		executor.execute(new Runnable() {
			@Override
			public void run() {
				synchronized (pauseLock) {
					while (paused) {
						try {
							pauseLock.wait();
						} catch (InterruptedException e) {
							return;
						}
					}
				}
				Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
				if (bitmap == null) {
					return;
				}
				if (itemHeight > 0) {
					bitmap = ThumbnailUtils.extractThumbnail(bitmap, itemHeight, itemHeight);
				}
				memoryCache.put(path, bitmap);
				final Bitmap result = bitmap;
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (path.equals(imageView.getTag())) {
							imageView.setImageBitmap(result);
						}
					}
				});
			}
		});
	}

	public void setItemHeight(int height) {
		itemHeight = height;
	}

	public void setPauseWork(boolean pause) {
		synchronized (pauseLock) {
			paused = pause;
			if (!paused) {
				pauseLock.notifyAll();
			}
		}
	}
}
