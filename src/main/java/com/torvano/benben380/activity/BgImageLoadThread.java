/*
 * Downloads image bytes from a URL on a background thread, decodes them into the activity's
 * loadedBitmap, and posts that bitmap with what 4 to the activity's handler, the code
 * ProfileHandler uses for the header background.
 */
package com.torvano.benben380.activity;

import android.graphics.BitmapFactory;
import android.os.Message;

import com.torvano.benben380.utils.HttpDownloader;

class BgImageLoadThread extends Thread {

	final FriendsProfileActivity2 activity;
	
	private final String url;
	
	BgImageLoadThread(FriendsProfileActivity2 activity, String url){
		this.activity = activity;
		this.url = url;
	}
	
	@Override
	public void run() {
		byte[] byteArray = HttpDownloader.downloadBytes(url);

		// A null or empty download posts nothing, so the header keeps its current background.
		if (byteArray != null && byteArray.length > 0) {
			activity.loadedBitmap = BitmapFactory.decodeByteArray(byteArray, 0,
					byteArray.length);
			Message msg = Message.obtain();
			msg.obj = activity.loadedBitmap;
			msg.what = 4;
			activity.handler.sendMessage(msg);
		}
	}

}
