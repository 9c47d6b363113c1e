/*
 * Runnable that ends the friends-circle refresh by calling finishRefresh when it runs.
 */
package com.torvano.benben380.activity;

class ReloadRunnable implements Runnable {

	final FriendsCircleActivity activity;

	ReloadRunnable(FriendsCircleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.finishRefresh();
	}

}
