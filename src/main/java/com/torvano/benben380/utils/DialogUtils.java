package com.torvano.benben380.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Progress dialogs for the screens' waits.
 */
public class DialogUtils {

	/** A progress dialog with the message, not shown yet. */
	public static ProgressDialog createProgressDialog(Context context, String message) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setMessage(message);
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}

	/** The same dialog, shown. */
	public static ProgressDialog showProgressDialog(Context context, String message) {
		ProgressDialog dialog = createProgressDialog(context, message);
		dialog.show();
		return dialog;
	}
}
