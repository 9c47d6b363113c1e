/*
 * Scrolls the address book list to the first entry for the letter touched on the side bar, using
 * the adapter's section lookup.
 */
package com.torvano.benben380.fragment;

import android.annotation.SuppressLint;

import com.torvano.benben380.view.SideBar;

class SideBarListener implements SideBar.OnTouchingLetterChangedListener {

	final AddressBookFragment2 fragment;

	SideBarListener(AddressBookFragment2 fragment) {
		this.fragment = fragment;
	}

	@SuppressLint("NewApi")
	@Override
	public void onTouchingLetterChanged(String s) {
		// 该字母首次出现的位置
		if (fragment.allContacts != null) {
			// Only the first character is used; a position of -1 means no entry, and the list
			// stays where it is.
			int position = fragment.adapter.getPositionForSection(s.charAt(0));
			if (position != -1) {
				fragment.listView.setSelection(position);
			}
		}
	}
}
