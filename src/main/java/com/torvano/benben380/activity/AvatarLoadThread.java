/*
 * Downloads the profile avatar on a worker thread, caches the raw bytes, decodes them and hands
 * the bitmap to the activity's handler, which sets the view on its own thread.
 */
package com.torvano.benben380.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;

import com.torvano.benben380.utils.HttpDownloader;
import com.torvano.benben380.utils.ImageCache;

class AvatarLoadThread extends Thread {
	final UserProfileActivity2 activity;

	AvatarLoadThread(UserProfileActivity2 activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		byte[] bitmapBytes = HttpDownloader.downloadBytes(activity.avatarUrl);
		// When no bytes come back, stopping here leaves the cache and the current avatar
		// unchanged.
		if (bitmapBytes == null) {
			return;
		}
		ImageCache.saveImage(activity, bitmapBytes, activity.avatarUrl);
		Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapBytes, 0, bitmapBytes.length);
		activity.avatarBitmap = bitmap;
		
		Message msg = Message.obtain();
		msg.obj = activity.avatarBitmap;
		// Code 2 matches the avatar case in UserProfileHandler, which puts msg.obj into the avatar
		// view.
		msg.what = 2;
		activity.handler.sendMessage(msg);
	}
}
