/*
 * Search box watcher that LoadContactsTask attaches once the adapter exists. Every text change
 * passes the untrimmed text to owner.filterContacts. The before and after callbacks do nothing.
 */
package com.torvano.benben380.activity;

import android.text.Editable;
import android.text.TextWatcher;

class ContactSearchWatcher2 implements TextWatcher {
	final LoadContactsTask task;

	ContactSearchWatcher2(LoadContactsTask loadcontactstask) {
		super();
		task = loadcontactstask;
	}

	public void afterTextChanged(Editable editable) {
	}

	public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
	}

	public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
		task.owner.filterContacts(charsequence.toString());
	}
}
