package com.torvano.benben380.dialog;

import android.app.ProgressDialog;
import android.content.Context;

import com.torvano.benben380.utils.DialogUtils;

/**
 * Progress dialog shown while a request runs; the caller dismisses it when the answer arrives.
 */
public class ProgressDialogHelper {

	public static ProgressDialog createProgressDialog(Context context, String message) {
		return DialogUtils.showProgressDialog(context, message);
	}
}
