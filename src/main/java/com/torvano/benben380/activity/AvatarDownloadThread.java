/*
 * Background thread that downloads the bytes at one avatar URL and stores them with ImageCache.
 * The same URL is the cache key, so the caller can find the image again with the address it
 * started from.
 */
package com.torvano.benben380.activity;

import com.torvano.benben380.utils.HttpDownloader;
import com.torvano.benben380.utils.ImageCache;

class AvatarDownloadThread extends Thread {
	final LoginActivity activity;
	private final String avatarUrl;

	AvatarDownloadThread(LoginActivity activity, String avatarUrl) {
		this.activity = activity;
		this.avatarUrl = avatarUrl;
	}

	public void run() {
		byte[] imageData = HttpDownloader.downloadBytes(this.avatarUrl);
		ImageCache.saveImage(this.activity, imageData, this.avatarUrl);
	}
}
