/*
 * Handles taps on AddressBookActivity's list by fetching the SortModel at the tapped position in
 * owner.sortedList and reading its phone number into a local.
 */
package com.torvano.benben380.activity;

import android.view.View;
import android.widget.AdapterView;

import com.torvano.benben380.domain.SortModel;

class ContactItemClickListener implements AdapterView.OnItemClickListener {
	final AddressBookActivity owner;

	ContactItemClickListener(AddressBookActivity addressbookactivity) {
		super();
		owner = addressbookactivity;
	}

	public void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
		SortModel sortmodel = (SortModel)owner.sortedList.get(position);
		String number = sortmodel.getPhoneNumber();
	}
}
