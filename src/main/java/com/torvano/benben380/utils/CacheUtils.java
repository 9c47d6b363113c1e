/*
 * Measures and empties the app's internal cache directory, plus its external cache directory when
 * external storage is mounted. Also wipes the UserSession preferences. getFolderSize and
 * deleteContents both walk the directory tree recursively. formatSize turns a byte total into a
 * display string.
 */
package com.torvano.benben380.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * The "clear cache" entry (the app's cache folders) and the session wipe at logout.
 */
public class CacheUtils {

	public static long getTotalCacheSize(Context context) throws Exception {
		long size = getFolderSize(context.getCacheDir());
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			size += getFolderSize(context.getExternalCacheDir());
		}
		return size;
	}

	public static void clearAllCache(Context context) {
		deleteContents(context.getCacheDir());
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			deleteContents(context.getExternalCacheDir());
		}
	}

	/** Empties the UserSession preferences: the logged-out user leaves no session behind. */
	public static void clearSharedPrefs(Context context) {
		context.getSharedPreferences(UserSession.PREFS_NAME, Context.MODE_PRIVATE).edit().clear().commit();
	}

	private static long getFolderSize(File file) {
		if (file == null || !file.exists()) {
			return 0;
		}
		if (file.isFile()) {
			return file.length();
		}
		long size = 0;
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				size += getFolderSize(child);
			}
		}
		return size;
	}

	private static void deleteContents(File dir) {
		// Only the contents are removed; the directory itself stays. A null or unlistable
		// directory is skipped.
		File[] children = dir == null ? null : dir.listFiles();
		if (children == null) {
			return;
		}
		for (File child : children) {
			if (child.isDirectory()) {
				// A directory is emptied first because deleting a non-empty directory fails.
				deleteContents(child);
			}
			child.delete();
		}
	}

	/** Bytes as B, KB, MB, GB or TB with two decimals. */
	public static String formatSize(long size) {
		String[] units = { "B", "KB", "MB", "GB", "TB" };
		double value = size;
		int unit = 0;
		// For example, 1536000 bytes becomes 1500 KB, then about 1.46 MB, shown as "1.46MB". TB is
		// the last unit however large the value.
		while (value >= 1024 && unit < units.length - 1) {
			value /= 1024;
			unit++;
		}
		return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
	}
}
