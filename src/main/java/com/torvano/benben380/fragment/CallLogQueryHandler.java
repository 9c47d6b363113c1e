/*
 * Turns each completed call-log query into PhoneRecord objects, stores them in
 * CallRecordsFragment's static records list and binds them to the fragment's list view through a
 * new PhoneRecordAdapter, which is also kept in a static field. Row taps are then handled by
 * CallRecordItemClickListener, which reads the same static list by position. An empty cursor shows
 * the call-log-empty toast, a null cursor is only logged, and any non-null cursor is closed at the
 * end.
 */
package com.torvano.benben380.fragment;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;

import com.torvano.benben380.adapter.PhoneRecordAdapter;
import com.torvano.benben380.domain.PhoneRecord;
import com.torvano.benben380.utils.AppUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class CallLogQueryHandler extends AsyncQueryHandler {
	final CallRecordsFragment fragment;
	private String number;
	private String name;

	public CallLogQueryHandler(CallRecordsFragment fragment,
			ContentResolver cr) {
		super(cr);
		this.fragment = fragment;
	}

	@Override
	protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
		if (cursor != null && cursor.getCount() > 0) {
			// The list is replaced rather than appended to, so each completed query rebuilds it
			// from scratch.
			CallRecordsFragment.records = new ArrayList<PhoneRecord>();
			while (cursor.moveToNext()) {
				PhoneRecord phoneRecord = new PhoneRecord();
				// id
				int _id = cursor.getInt(cursor.getColumnIndex("_id"));
				phoneRecord.setId(_id);
				number = cursor.getString(cursor.getColumnIndex("number"));
				phoneRecord.setNumber(number);
				name = cursor.getString(cursor.getColumnIndex("name"));
				// A null or empty cached name becomes the placeholder text shown in the list.
				if ("".equals(name) || name == null) {
					phoneRecord.setName("未知");
				} else {
					phoneRecord.setName(name);
				}
				int type = cursor.getInt(cursor.getColumnIndex("type"));
				phoneRecord.setType(type);
				long date = cursor.getLong(cursor.getColumnIndex("date"));
				phoneRecord.setDate(date);
				Date dateD = new Date();
				// Formats the call time without the year, e.g. a call on 5 March at 14:07 becomes
				// "03-05 14:07".
				SimpleDateFormat fmt = new SimpleDateFormat("MM-dd HH:mm");
				String dateFormat = fmt.format(new Date(phoneRecord.getDate()));
				phoneRecord.setDateFormat(dateFormat);
				CallRecordsFragment.records.add(phoneRecord);
			}
			if (CallRecordsFragment.records.size() > 0) {
				bindRecords(CallRecordsFragment.records);
				fragment.listView
						.setOnItemClickListener(new CallRecordItemClickListener(this));
			} else {
				AppUtils.showToast(fragment.getActivity(), "通话记录为空");
			}

		} else {
			AppUtils.logDebug(cursor + "");
			// the call log is empty
			if (cursor != null) {
				AppUtils.showToast(fragment.getActivity(), "通话记录为空");
			}
		}
		if (cursor != null) {
			cursor.close();
		}
	}

	private void bindRecords(List<PhoneRecord> records) {
		CallRecordsFragment.adapter = new PhoneRecordAdapter(fragment.getActivity(), records);
		fragment.listView.setAdapter(CallRecordsFragment.adapter);
	}
}
