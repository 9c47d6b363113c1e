// Stand-in for xUtils 2's com.lidroid.xutils.BitmapUtils: fetches an image (http(s) URL or file path)
// on a worker thread, decodes it with BitmapFactory, keeps it in a memory cache and sets it on the view.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;

public class BitmapUtils {
	private static final ExecutorService WORKERS = HttpUtils.newPool("xutils-bitmap");
	private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>(4 * 1024 * 1024) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getByteCount();
		}
	};
	/** The uri each view was last asked to show, so a late reply never overwrites a newer one. */
	private static final Map<View, String> PENDING = new WeakHashMap<View, String>();

	private final Context context;

	public BitmapUtils(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public <T extends View> void display(T container, String uri) {
		display(container, uri, new BitmapDisplayConfig());
	}

	public <T extends View> void display(T container, String uri, BitmapDisplayConfig config) {
		synchronized (PENDING) {
			PENDING.put(container, uri);
		}
		if (uri == null || uri.isEmpty()) {
			show(container, config.getLoadFailedDrawable());
			return;
		}
		Bitmap cached = CACHE.get(uri);
		if (cached != null) {
			show(container, new BitmapDrawable(context.getResources(), cached));
			return;
		}
		show(container, config.getLoadingDrawable());
		Handler main = new Handler(Looper.getMainLooper());
		WORKERS.execute(() -> {
			Bitmap bitmap = load(uri, config.getBitmapConfig());
			main.post(() -> {
				synchronized (PENDING) {
					if (!uri.equals(PENDING.get(container))) {
						return;
					}
					PENDING.remove(container);
				}
				if (bitmap != null) {
					CACHE.put(uri, bitmap);
					show(container, new BitmapDrawable(context.getResources(), bitmap));
				} else {
					show(container, config.getLoadFailedDrawable());
				}
			});
		});
	}

	public void clearCache(String uri) {
		CACHE.remove(uri);
	}

	/** The decoded image, or null when it can't be fetched or decoded. */
	private static Bitmap load(String uri, Bitmap.Config bitmapConfig) {
		try {
			byte[] data;
			if (uri.startsWith("http://") || uri.startsWith("https://")) {
				data = new HttpUtils().execute(HttpMethod.GET, uri, null).readAllBytes();
			} else {
				data = Files.readAllBytes(new File(uri.startsWith("file://") ? uri.substring(7) : uri).toPath());
			}
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPreferredConfig = bitmapConfig;
			return BitmapFactory.decodeByteArray(data, 0, data.length, options);
		} catch (Exception e) {
			return null;
		}
	}

	private static void show(View container, Drawable drawable) {
		if (container instanceof ImageView) {
			((ImageView) container).setImageDrawable(drawable);
		} else {
			container.setBackgroundDrawable(drawable);
		}
	}
}
