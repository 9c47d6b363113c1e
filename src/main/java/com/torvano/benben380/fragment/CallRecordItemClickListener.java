/*
 * Opens DialActivity for a tapped call-log row, reading the number and name from
 * CallRecordsFragment's static records at the tapped position, so that list must still match the
 * adapter's rows. The "tag" extra 1 differs from the 2 that the contact list sends.
 */
package com.torvano.benben380.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.torvano.benben380.activity.DialActivity;
import com.torvano.benben380.domain.PhoneRecord;

class CallRecordItemClickListener implements AdapterView.OnItemClickListener {
	final CallLogQueryHandler handler;

	CallRecordItemClickListener(CallLogQueryHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(handler.fragment.getActivity(),
				DialActivity.class);
		intent.putExtra("tag", 1);
		intent.putExtra("number", ((PhoneRecord) CallRecordsFragment.records.get(position))
				.getNumber());
		intent.putExtra("cachedName", ((PhoneRecord) CallRecordsFragment.records.get(position))
				.getName());
		handler.fragment.startActivity(intent);
	}
}
