/*
 * Downloads a single launch-screen image on a worker thread and stores it in the image cache keyed
 * by its url, using the callback's SplashActivity as context.
 */
package com.torvano.benben380.activity;

import com.torvano.benben380.utils.HttpDownloader;
import com.torvano.benben380.utils.ImageCache;

class LaunchImageDownloadThread extends Thread {
	private final String url;
	final LaunchScreenCallback parent;
	
	LaunchImageDownloadThread(LaunchScreenCallback parent, String url) {
		this.parent = parent;
		this.url = url;
	}
	
	@Override
	public void run() {
		byte[] bitmapBytes = HttpDownloader.downloadBytes(url);
		ImageCache.saveImage(parent.activity, bitmapBytes, url);
	}
}
