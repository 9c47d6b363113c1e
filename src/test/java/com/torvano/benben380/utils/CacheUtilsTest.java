/*
 * Writes one image into the ImageCache and checks that CacheUtils counts it and then clears it. It
 * also checks the units formatSize uses, and that clearing shared preferences empties the
 * UserSession.
 */
package com.torvano.benben380.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The "clear cache" entry of the person screen, and the session wipe at logout. */
@RunWith(RobolectricTestRunner.class)
public class CacheUtilsTest {

	@Test
	public void clearingTheCacheDropsTheDownloadedImages() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// Clearing first starts from an empty cache. The size check below still uses at least, not
		// equals, so other files in the cache do not break it.
		CacheUtils.clearAllCache(context);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// An 8 by 8 bitmap compressed to PNG gives real image bytes that loadCachedBitmap can
		// decode.
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		String url = "http://203.0.113.10/data/upload/mobile/useravatar/7.jpg";
		ImageCache.saveImage(context, png.toByteArray(), url);

		long size = CacheUtils.getTotalCacheSize(context);
		assertTrue(size >= png.size());
		assertNotNull(ImageCache.loadCachedBitmap(context, url));

		CacheUtils.clearAllCache(context);
		assertEquals(0, CacheUtils.getTotalCacheSize(context));
		assertNull(ImageCache.loadCachedBitmap(context, url));
		assertEquals("0.00B", CacheUtils.formatSize(0));
		// Sizes are divided by 1024 and shown with two decimals. For example, 1536 / 1024 = 1.5
		// gives 1.50KB, and 2 * 1024 * 1024 gives 2.00MB.
		assertEquals("1.50KB", CacheUtils.formatSize(1536));
		assertEquals("2.00MB", CacheUtils.formatSize(2 * 1024 * 1024));
	}

	@Test
	public void logoutForgetsTheSession() {
		Context context = RuntimeEnvironment.getApplication();
		UserSession.init(context);
		UserSession.getInstance().setCurrentUserName("13800000001");
		UserSession.getInstance().setUserKey("k123");
		// clearSharedPrefs alone has to empty the session: the name and key set just before it
		// both read back as null afterwards.
		CacheUtils.clearSharedPrefs(context);
		assertNull(UserSession.getInstance().getCurrentUserName());
		assertNull(UserSession.getInstance().getUserKey());
	}
}
