/*
 * Downloads a background image on a worker thread, caches it under its URL, decodes it into
 * PersonFragment.wallpaperBitmap and posts that bitmap to profileHandler with what code 13.
 */
package com.torvano.benben380.fragment;

import android.graphics.BitmapFactory;
import android.os.Message;

import com.torvano.benben380.utils.HttpDownloader;
import com.torvano.benben380.utils.ImageCache;

/**
 * 下载背景图
 */
class BackgroundImageLoadThread extends Thread {
	final PersonFragment fragment;
	private final String imageUrl;

	BackgroundImageLoadThread(PersonFragment fragment,
			String imageUrl) {
		this.fragment = fragment;
		this.imageUrl = imageUrl;
	}

	public void run() {
		byte[] bitmapArray = HttpDownloader
				.downloadBytes(BackgroundImageLoadThread.this.imageUrl);
		// A null or zero-length download is dropped: nothing is cached, the wallpaper field is
		// left as it was and the handler is not notified.
		if ((bitmapArray != null) && (bitmapArray.length > 0)) {
			ImageCache.saveImage(this.fragment.getActivity(), bitmapArray,
					BackgroundImageLoadThread.this.imageUrl);
			this.fragment.wallpaperBitmap = BitmapFactory.decodeByteArray(
					bitmapArray, 0, bitmapArray.length);
			Message message = Message.obtain();
			message.obj = this.fragment.wallpaperBitmap;
			message.what = 13;
			this.fragment.profileHandler.sendMessage(message);
		}
	}
}
