package com.torvano.benben380.sms;

import android.app.Dialog;
import android.content.Context;

import com.torvano.benben380.utils.DialogUtils;

/**
 * Progress dialog of the verification page, not shown yet.
 */
class DialogHelper {

	static Dialog createProgressDialog(Context context) {
		return DialogUtils.createProgressDialog(context, "请稍候...");
	}
}
