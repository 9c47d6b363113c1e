/*
 * Closes the height calling screen when it receives message 100; any other what value is ignored.
 */
package com.torvano.benben380.activity;

import android.os.Handler;
import android.os.Message;

class CallingHeightHandler extends Handler {
	final CallingHeightActivity activity;
	
	CallingHeightHandler(CallingHeightActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 100:
			activity.finish();
			break;
		}
	}
}
