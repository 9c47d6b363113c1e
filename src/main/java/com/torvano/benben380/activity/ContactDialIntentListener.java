/*
 * Opens DialActivity when a contact row is tapped. LoadContactsTask installs this listener on the
 * contact list. It sends tag 2 along with the tapped contact's phone number and name as extras.
 */
package com.torvano.benben380.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.torvano.benben380.domain.SortModel;

class ContactDialIntentListener implements AdapterView.OnItemClickListener {
	final LoadContactsTask task;

	ContactDialIntentListener(LoadContactsTask loadcontactstask) {
		super();
		task = loadcontactstask;
	}

	public void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
		Intent intent = new Intent(task.owner, DialActivity.class);
		intent.putExtra("tag", 2);
		// The position indexes the list the adapter shows: allContacts, or the search's result.
		SortModel sortmodel = (SortModel)task.owner.adapter.getItem(position);
		// Number and name are read from the adapter's item, so they match the row the user saw.
		String number = sortmodel.getPhoneNumber();
		String name = sortmodel.getName();
		intent.putExtra("addressBook_number", number);
		intent.putExtra("addressBook_name", name);
		// The owner is not finished, so Back returns to the address book.
		task.owner.startActivity(intent);
	}
}
