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

	AvatarLoadThread(PersonFragment paramPersonFragment) {
		this.fragment = paramPersonFragment;
	}

	/**
	 * Runs off the main thread; the decoded bitmap reaches the view only through profileHandler.
	 */
	public void run() {
		byte[] arrayOfByte = HttpDownloader.downloadBytes(fragment.avatarUrl);
		ImageCache.saveImage(fragment.getActivity(), arrayOfByte, fragment.avatarUrl);
		// No message is sent when the download returns null.
		if (arrayOfByte != null) {
			Bitmap localBitmap = BitmapFactory.decodeByteArray(arrayOfByte, 0,
					arrayOfByte.length);
			Message localMessage = Message.obtain();
			localMessage.obj = localBitmap;
			localMessage.what = 12;
			this.fragment.profileHandler.sendMessage(localMessage);
		}
	}
}
