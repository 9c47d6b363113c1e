/*
 * Finishes a contact deletion on the UI: it dismisses the progress dialog, removes the given user
 * from the holder fragment's contact list, and refreshes the list layout.
 */
package com.torvano.benben380.fragment;

import android.app.ProgressDialog;

import com.easemob.easeui.domain.EaseUser;

class RemoveContactRunnable implements Runnable {

	final DeleteContactRunnable holder;
	private final ProgressDialog progressDialog;
	private final EaseUser user;

	RemoveContactRunnable(DeleteContactRunnable holder,
			ProgressDialog progressDialog, EaseUser user) {
		this.holder = holder;
		this.progressDialog = progressDialog;
		this.user = user;
	}

	@Override
	public void run() {
		progressDialog.dismiss();
		holder.fragment.contactList.remove(user);
		holder.fragment.contactListLayout.refresh();
	}

}
