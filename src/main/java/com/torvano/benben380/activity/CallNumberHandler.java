/*
 * Stores the string from each incoming message as the static peer number and shows it in the
 * calling screen's status text; msg.what is never checked.
 */
package com.torvano.benben380.activity;

import android.os.Handler;
import android.os.Message;

class CallNumberHandler extends Handler {
	final CallingActivity activity;
	
	CallNumberHandler(CallingActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		CallingActivity.peerNumber = (String) msg.obj;
		activity.statusText.setText(CallingActivity.peerNumber);
	}
}
