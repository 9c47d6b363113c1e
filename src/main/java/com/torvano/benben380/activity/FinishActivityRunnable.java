/*
 * Runnable that finishes the calling screen's held activity when run.
 */
package com.torvano.benben380.activity;

class FinishActivityRunnable implements Runnable {
	final CallingActivity activity;
	
	FinishActivityRunnable(CallingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.activity.finish();
	}
}
