/*
 * Runs on the Timer's background thread and passes the waiting toast to the calling activity's UI
 * thread through runOnUiThread.
 */
package com.torvano.benben380.activity;

import java.util.TimerTask;

class CallingStatusTask extends TimerTask {
	final CallingRequestCallback callback;
	
	CallingStatusTask(CallingRequestCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.activity.activity.runOnUiThread(new ShowWaitingToastTask(this));
	}
}
