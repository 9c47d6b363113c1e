/*
 * Dialog click handler that closes the dialog, clears MainActivity's removedDialogBuilder,
 * finishes MainActivity and opens LoginActivity.
 */
package com.torvano.benben380.activity;

import android.content.DialogInterface;
import android.content.Intent;

class ExitDialogListener implements DialogInterface.OnClickListener {
	final MainActivity activity;

	ExitDialogListener(MainActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// Nulling the builder drops MainActivity's reference to the builder behind this dialog
		// once it has been dismissed.
		this.activity.removedDialogBuilder = null;
		this.activity.finish();
		this.activity.startActivity(new Intent(this.activity,
				LoginActivity.class));
	}
}
