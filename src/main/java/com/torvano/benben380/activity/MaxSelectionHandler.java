/*
 * Handler for the image picker that shows a toast about the nine-image selection limit on message
 * 0 and ignores every other code.
 */
package com.torvano.benben380.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class MaxSelectionHandler extends Handler {

	final ImageActivity activity;

	MaxSelectionHandler(ImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			Toast.makeText(activity, "最多选择9张图片", 400).show();
			break;
		}

	}
}
