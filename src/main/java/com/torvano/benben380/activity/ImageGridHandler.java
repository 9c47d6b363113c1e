/*
 * Handles photo-loading messages on the handler's thread: message 1 from BitmapLoadTask refreshes
 * the activity's photoAdapter, and other codes are ignored.
 */
package com.torvano.benben380.activity;

import android.os.Handler;
import android.os.Message;

class ImageGridHandler extends Handler {
	final ImageGridAdapter adapter;

	ImageGridHandler(ImageGridAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			adapter.activity.photoAdapter.notifyDataSetChanged();

			break;

		default:
			break;
		}
		super.handleMessage(msg);
	}
}
