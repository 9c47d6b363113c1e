/*
 * When run, finishes the activity held in the screen's activity field, so closing can be posted or
 * delayed.
 */
package com.torvano.benben380.activity;

class CallingHeightFinishRunnable implements Runnable {
	final CallingHeightActivity activity;
	
	CallingHeightFinishRunnable(CallingHeightActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.activity.finish();
	}
}
