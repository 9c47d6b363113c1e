/*
 * When the contact list arrives as a message, stores it on the dial screen and only then attaches
 * the search watcher to the number input; each message adds another watcher.
 */
package com.torvano.benben380.activity;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

class DialTextHandler extends Handler {
	final DialActivity activity;
	
	DialTextHandler(DialActivity activity){
		this.activity = activity;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		activity.contacts = (ArrayList) msg.obj;
		activity.numberInput.addTextChangedListener(new ContactSearchWatcher(this));
	}
}
