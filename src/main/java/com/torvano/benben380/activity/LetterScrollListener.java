/*
 * Scrolls AddressBookActivity's contact list when the side bar's touched letter changes. The
 * adapter maps the first character of the letter to its section's first position. A result of -1,
 * meaning no contact under that letter, leaves the list where it is.
 */
package com.torvano.benben380.activity;

import android.annotation.SuppressLint;

import com.torvano.benben380.view.SideBar.OnTouchingLetterChangedListener;

class LetterScrollListener implements OnTouchingLetterChangedListener {
	final AddressBookActivity owner;

	LetterScrollListener(AddressBookActivity addressbookactivity) {
		super();
		owner = addressbookactivity;
	}

	@SuppressLint({"NewApi"})
	public void onTouchingLetterChanged(String letter) {
		// sortedList is still null until LoadContactsTask has loaded contacts, so earlier touches
		// are ignored.
		if(owner.sortedList != null) {
			int i = owner.adapter.getPositionForSection(letter.charAt(0));
			if(i != -1)
				owner.contactList.setSelection(i);
		}
	}
}
