/*
 * Downloads the avatar at PersonFragment.avatarUrl on a background thread, caches the bytes,
 * decodes them into a Bitmap and posts it to profileHandler with what code 12.
 */
package com.torvano.benben380.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;

import com.torvano.benben380.utils.HttpDownloader;
import com.torvano.benben380.utils.ImageCache;

/**
 * 加载头像
 */
class AvatarLoadThread extends Thread {
	final PersonFragment fragment;

	AvatarLoadThread(PersonFragment fragment) {
		this.fragment = fragment;
	}

	public void run() {
		byte[] arrayOfByte = HttpDownloader.downloadBytes(fragment.avatarUrl);
		// Caching is called before the null check, so it receives the download result even when
		// that result is null.
		ImageCache.saveImage(fragment.getActivity(), arrayOfByte, fragment.avatarUrl);
		if (arrayOfByte != null) {
			Bitmap bitmap = BitmapFactory.decodeByteArray(arrayOfByte, 0,
					arrayOfByte.length);
			Message message = Message.obtain();
			message.obj = bitmap;
			message.what = 12;
			this.fragment.profileHandler.sendMessage(message);
		}
	}
}
