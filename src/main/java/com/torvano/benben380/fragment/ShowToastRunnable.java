/*
 * Ends a contact deletion by dismissing its progress dialog and showing the given message as a
 * long toast in the holder fragment's activity.
 */
package com.torvano.benben380.fragment;

import android.app.ProgressDialog;
import android.widget.Toast;

class ShowToastRunnable implements Runnable {
	final DeleteContactRunnable holder;
	private final ProgressDialog progressDialog;
	private final String message;

	ShowToastRunnable(DeleteContactRunnable holder,
			ProgressDialog progressDialog, String message) {
		this.holder = holder;
		this.progressDialog = progressDialog;
		this.message = message;
	}

	@Override
	public void run() {
		progressDialog.dismiss();
		Toast.makeText(holder.fragment.getActivity(), message,
				Toast.LENGTH_LONG).show();
	}
}
