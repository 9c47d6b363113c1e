/*
 * Text watcher for the login screen that empties the password field whenever the watched text
 * changes.
 */
package com.torvano.benben380.activity;

import android.text.Editable;
import android.text.TextWatcher;

class ClearOnTextChangeWatcher implements TextWatcher {
	final LoginActivity activity;

	ClearOnTextChangeWatcher(LoginActivity activity) {
		this.activity = activity;
	}

	public void afterTextChanged(Editable editable) {
	}

	public void beforeTextChanged(CharSequence text, int start,
			int count, int after) {
	}

	public void onTextChanged(CharSequence text, int start,
			int before, int count) {
		// Only onTextChanged acts; the before and after hooks are empty. Any edit to the watched
		// field wipes the password.
		this.activity.passwordInput.setText(null);
	}
}
