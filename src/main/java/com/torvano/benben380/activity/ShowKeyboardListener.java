/*
 * Dialog show listener that asks InputMethodManager to bring up the soft keyboard for the given
 * EditText once the dialog is on screen.
 */
package com.torvano.benben380.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class ShowKeyboardListener implements DialogInterface.OnShowListener {
	final AddContactActivity activity;
	private final EditText input;

	ShowKeyboardListener(AddContactActivity addcontactactivity, EditText edittext) {
		super();
		activity = addcontactactivity;
		input = edittext;
	}

	public void onShow(DialogInterface dialoginterface) {
		InputMethodManager inputmethodmanager = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Flag 1 is InputMethodManager.SHOW_IMPLICIT. The request is made in onShow because the
		// EditText must sit in a visible window.
		inputmethodmanager.showSoftInput(input, 1);
	}
}
