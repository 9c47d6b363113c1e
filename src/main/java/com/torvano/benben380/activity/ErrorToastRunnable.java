/*
 * Reports a failed add-contact step: it closes the owner activity's progress dialog and shows a
 * long toast made of the Add_failed text followed by the exception message. It touches the dialog
 * and Toast, so it has to run on the main thread.
 */
package com.torvano.benben380.activity;

import android.widget.Toast;

import com.torvano.benben380.R;

class ErrorToastRunnable implements Runnable {
	private final Exception exception;
	final AddContactRunnable parent;

	ErrorToastRunnable(AddContactRunnable parent, Exception exception) {
		this.parent = parent;
		this.exception = exception;
	}

	@Override
	public void run() {
		parent.owner.activity.progressDialog.dismiss();

		String st1 = parent.owner.activity.getResources().getString(R.string.Add_failed);
		Toast.makeText(parent.owner.activity.getApplicationContext(), st1
				+ exception.getMessage(), Toast.LENGTH_LONG).show();
	}
}
