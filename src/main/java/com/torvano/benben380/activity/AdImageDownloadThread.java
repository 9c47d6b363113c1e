/*
 * Fetches the bottom and top ad images off the main thread and stores each in the image cache
 * under its own url, so SplashConfigCallback only has to start it and move on.
 */
package com.torvano.benben380.activity;

import com.torvano.benben380.utils.HttpDownloader;
import com.torvano.benben380.utils.ImageCache;

class AdImageDownloadThread extends Thread {
	private final String bottomAdUrl;
	private final String topAdUrl;
	final SplashConfigCallback parent;

	AdImageDownloadThread(SplashConfigCallback parent,
			String bottomAdUrl, String topAdUrl) {
		this.parent = parent;
		this.bottomAdUrl = bottomAdUrl;
		this.topAdUrl = topAdUrl;
	}

	@Override
	public void run() {
		// Both downloads run one after the other on this thread before any save, each blocking
		// until its request returns.
		byte[] bottomBytes = HttpDownloader.downloadBytes(bottomAdUrl);
		byte[] topBytes = HttpDownloader.downloadBytes(topAdUrl);

		ImageCache.saveImage(parent.activity, bottomBytes, bottomAdUrl);
		ImageCache.saveImage(parent.activity, topBytes, topAdUrl);
	}
}
