/*
 * Keeps the compressed photos of a post being composed as JPEG files in one folder: saveBitmap
 * writes name plus ".JPEG" there, deleteFile removes one file by its full file name, and
 * clearTempFiles deletes every entry in the folder.
 */
package com.torvano.benben380.utils;

import android.graphics.Bitmap;

import com.torvano.benben380.application.BenBenApplication;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The folder of compressed photos for a new friends-circle post.
 */
public class FileUtils {

	/**
	 * Resolved once when the class loads, so BenBenApplication.getInstance() must already return
	 * the application by then.
	 */
	public static String imageDir = BenBenApplication.getInstance().getFilesDir().getAbsolutePath()
			+ "/post_photos/";

	/** Writes the bitmap as imageDir + name + ".JPEG". */
	public static void saveBitmap(Bitmap bitmap, String name) {
		try {
			File dir = new File(imageDir);
			dir.mkdirs();
			FileOutputStream out = new FileOutputStream(new File(dir, name + ".JPEG"));
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.flush();
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void deleteFile(String fileName) {
		// fileName must carry the extension, because nothing is appended here: a bitmap saved as
		// "a" is removed with deleteFile("a.JPEG").
		File file = new File(imageDir + fileName);
		if (file.isFile()) {
			file.delete();
		}
	}

	/** Empties imageDir. */
	public static void clearTempFiles() {
		File[] files = new File(imageDir).listFiles();
		if (files != null) {
			for (File file : files) {
				file.delete();
			}
		}
	}
}
