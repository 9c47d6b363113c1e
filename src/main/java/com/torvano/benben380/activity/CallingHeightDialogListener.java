/*
 * Dialog button handler for the height calling screen: for any button it cancels the dialog and
 * then finishes the activity.
 */
package com.torvano.benben380.activity;

import android.content.DialogInterface;

class CallingHeightDialogListener implements DialogInterface.OnClickListener{
	final CallingHeightActivity activity;
	
	CallingHeightDialogListener(CallingHeightActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		activity.finish();
	}
}
