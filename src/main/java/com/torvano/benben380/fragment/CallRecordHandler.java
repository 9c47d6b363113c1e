/*
 * Inserts each message's PhoneRecord at index 0 of the shared call-record list so it shows first,
 * then refreshes the adapter if one has been bound.
 */
package com.torvano.benben380.fragment;

import android.os.Handler;
import android.os.Message;

import com.torvano.benben380.domain.PhoneRecord;

class CallRecordHandler extends Handler {
	@Override
	public void handleMessage(Message msg) {
		PhoneRecord phoneRecord = (PhoneRecord) msg.obj;
		CallRecordsFragment.records.add(0,phoneRecord);
		if (null != CallRecordsFragment.adapter) {
			CallRecordsFragment.adapter.notifyDataSetChanged();
		}

	}
}
