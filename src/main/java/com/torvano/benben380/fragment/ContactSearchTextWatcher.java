/*
 * Filters the contacts through the fragment on every keystroke, and once the box is emptied
 * restores the adapter to the full sourceList.
 */
package com.torvano.benben380.fragment;

import android.text.Editable;
import android.text.TextWatcher;

class ContactSearchTextWatcher implements TextWatcher {
	final ContactLoadTask task;

	ContactSearchTextWatcher(ContactLoadTask task) {
		this.task = task;
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
		task.fragment.filterContacts(s.toString());
	}

	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	public void afterTextChanged(Editable s) {
		if (s.length() == 0) {
			task.fragment.adapter.setSortModels(task.fragment.sourceList);
		}
	}
}
