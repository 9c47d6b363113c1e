/*
 * Click handler for the update dialog: whatever which holds, it opens the stored download URL
 * through UpdateChecker.openUrl.
 */
package com.torvano.benben380;

import android.content.DialogInterface;

public class UpdateDialogListener implements android.content.DialogInterface.OnClickListener {
	final UpdateChecker checker;
	private final String downloadUrl;

	public UpdateDialogListener(UpdateChecker updateChecker,String url) {
		checker = updateChecker;
		downloadUrl = url;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		checker.openUrl(downloadUrl);
	}
}
