package com.torvano.benben380.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;

import com.torvano.benben380.utils.crypto.HashCodec;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

/**
 * Downloaded images kept in the app's cache folder under a name made from their URL, plus the
 * Base64 and picture-file helpers of the profile screens.
 */
public class ImageCache {

	/** The avatar crop (request 1003) writes its picture here. */
	private static final String TEMP_AVATAR = "avatar_crop.jpg";

	private static File fileFor(Context context, String url) {
		File dir = new File(context.getCacheDir(), "images");
		dir.mkdirs();
		return new File(dir, HashCodec.getInstance().hash(url, null));
	}

	/** Keeps the bytes downloaded from url; null bytes (a failed download) are skipped. */
	public static void saveImage(Context context, byte[] data, String url) {
		if (data == null || url == null) {
			return;
		}
		try {
			FileOutputStream out = new FileOutputStream(fileFor(context, url));
			try {
				out.write(data);
			} finally {
				out.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** The bitmap kept for url, or null when there is none. */
	public static Bitmap loadCachedBitmap(Context context, String url) {
		if (url == null) {
			return null;
		}
		File file = fileFor(context, url);
		return file.isFile() ? BitmapFactory.decodeFile(file.getPath()) : null;
	}

	public static String bitmapToBase64(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
	}

	public static byte[] base64ToBytes(String base64) {
		return Base64.decode(base64, Base64.DEFAULT);
	}

	public static Bitmap bytesToBitmap(byte[] data) {
		return data == null || data.length == 0 ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
	}

	/**
	 * Decodes the picture at srcPath scaled to at most 1024 pixels a side, turned upright by its
	 * EXIF rotation, and writes it as a JPEG to destPath.
	 */
	public static Bitmap compressToFile(Context context, String srcPath, String destPath, int quality)
			throws FileNotFoundException {
		if (srcPath == null || !new File(srcPath).isFile()) {
			throw new FileNotFoundException(srcPath);
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(srcPath, options);
		int scale = 1;
		while (options.outWidth / scale > 1024 || options.outHeight / scale > 1024) {
			scale *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = scale;
		Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
		if (bitmap == null) {
			throw new FileNotFoundException(srcPath);
		}
		int degrees = readRotationDegrees(srcPath);
		if (degrees != 0) {
			bitmap = rotateBitmap(bitmap, degrees);
		}
		FileOutputStream out = new FileOutputStream(destPath);
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		try {
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	/** The file path of a picked picture: file Uris directly, content Uris through MediaStore. */
	public static String getPathFromUri(Context context, Uri uri) {
		if (uri == null) {
			return null;
		}
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		String path = null;
		Cursor cursor = context.getContentResolver().query(uri,
				new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
			}
			cursor.close();
		}
		return path;
	}

	public static int readRotationDegrees(String path) {
		try {
			int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				return 90;
			case ExifInterface.ORIENTATION_ROTATE_180:
				return 180;
			case ExifInterface.ORIENTATION_ROTATE_270:
				return 270;
			default:
				return 0;
			}
		} catch (Exception e) {
			return 0;
		}
	}

	public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	public static String getTempImagePath(Context context) {
		return new File(context.getCacheDir(), TEMP_AVATAR).getPath();
	}

	/** Starts the system crop of the chosen picture, square, into the temp file; result 1003. */
	public static void saveAvatarUri(Context context, Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 300);
		intent.putExtra("return-data", false);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(getTempImagePath(context))));
		((Activity) context).startActivityForResult(intent, 1003);
	}

	/** Writes a cropped avatar handed back as a bitmap into the temp file. */
	public static void saveAvatarBitmap(Context context, Bitmap bitmap) {
		try {
			FileOutputStream out = new FileOutputStream(getTempImagePath(context));
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
