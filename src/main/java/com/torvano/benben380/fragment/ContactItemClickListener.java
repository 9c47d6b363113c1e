/*
 * Opens DialActivity with tag 2 for a tapped address-book row, sending the contact's name and its
 * number with spaces and hyphens removed. The row is looked up in the filtered list whenever that
 * list is non-empty, and in the full sourceList otherwise, so the position must index whichever
 * list the adapter currently shows.
 */
package com.torvano.benben380.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.torvano.benben380.activity.DialActivity;

class ContactItemClickListener implements AdapterView.OnItemClickListener {
	final ContactLoadTask task;

	ContactItemClickListener(ContactLoadTask task) {
		this.task = task;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(task.fragment.activity, DialActivity.class);
		if (task.fragment.filtered != null && task.fragment.filtered.size() > 0) {
			intent.putExtra("tag", 2);
			String phoneNumber = task.fragment.filtered.get(position)
					.getPhoneNumber();
			// 处理空格
			if (phoneNumber.contains(" ")) {
				phoneNumber = phoneNumber.replace(" ", "");
			}
			// 处理-号
			if (phoneNumber.contains("-")) {
				phoneNumber = phoneNumber.replace("-", "");
			}
			intent.putExtra("addressBook_number", phoneNumber);
			intent.putExtra("addressBook_name", task.fragment.filtered.get(
					position).getName());
			task.fragment.startActivity(intent);
		} else {
			// Same steps as above, applied to the unfiltered list.
			intent.putExtra("tag", 2);
			String phoneNumber = task.fragment.sourceList.get(position)
					.getPhoneNumber();
			// 处理空格
			if (phoneNumber.contains(" ")) {
				phoneNumber = phoneNumber.replace(" ", "");
			}
			// 处理-号
			if (phoneNumber.contains("-")) {
				phoneNumber = phoneNumber.replace("-", "");
			}
			intent.putExtra("addressBook_number", phoneNumber);
			intent.putExtra("addressBook_name", task.fragment.sourceList.get(
					position).getName());
			task.fragment.startActivity(intent);
		}

	}
}
