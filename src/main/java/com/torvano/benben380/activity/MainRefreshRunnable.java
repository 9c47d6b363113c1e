/*
 * Refreshes MainActivity's unread indicator. While tab 1 is current it refreshes at most one list:
 * the message fragment if it exists, otherwise the friends fragment.
 */
package com.torvano.benben380.activity;

class MainRefreshRunnable implements Runnable {
	final MainActivity activity;

	MainRefreshRunnable(MainActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.refreshUnreadIndicator();
		if (activity.currentTab == 1) {
			if (MainActivity.messageFragment != null) {
				MainActivity.messageFragment.refresh();
				return;
			}
			if (MainActivity.friendsChildFragment != null) {
				MainActivity.friendsChildFragment.refresh();
				return;
			}
		}
	}
}
