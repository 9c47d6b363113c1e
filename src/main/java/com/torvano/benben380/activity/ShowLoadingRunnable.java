/*
 * Shows the progress dialog of the activity reached through the AddContactRunnable's owner.
 */
package com.torvano.benben380.activity;

class ShowLoadingRunnable implements Runnable {
	final AddContactRunnable outer;

	ShowLoadingRunnable(AddContactRunnable addContactRunnable) {
		this.outer = addContactRunnable;
	}

	public void run() {
		outer.owner.activity.progressDialog.show();
	}
}
