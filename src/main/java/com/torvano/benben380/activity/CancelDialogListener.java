/*
 * Dialog click handler for the calling screen: for any button it cancels the dialog and finishes
 * the activity.
 */
package com.torvano.benben380.activity;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener{
	final CallingActivity activity;
	
	CancelDialogListener(CallingActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		activity.finish();
	}
}
