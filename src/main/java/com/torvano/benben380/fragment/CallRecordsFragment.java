/*
 * Lists the phone's call log, newest call first. onCreateView binds a CallLogQueryHandler to the
 * content resolver and starts a query, and onResume queries again so calls made while the screen
 * was away show up. Query results arrive asynchronously through that handler. records and adapter
 * are static and shared with the static handler, so they belong to the class, not to one fragment
 * instance.
 */
package com.torvano.benben380.fragment;

import android.annotation.SuppressLint;
import android.content.AsyncQueryHandler;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.CallLog;
import android.provider.CallLog.Calls;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.torvano.benben380.R;
import com.torvano.benben380.adapter.PhoneRecordAdapter;
import com.torvano.benben380.domain.PhoneRecord;

import java.util.List;

@SuppressLint("HandlerLeak")
public class CallRecordsFragment extends Fragment {
	ListView listView;
	static List<PhoneRecord> records;
	private AsyncQueryHandler queryHandler;
	static PhoneRecordAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_call_records, null);
		listView = (ListView) view.findViewById(R.id.phone_listview);
		// The handler must exist before queryCallLog, which uses it right away.
		queryHandler = new CallLogQueryHandler(this, getActivity()
				.getContentResolver());
		queryCallLog();
		return view;
	}

	/**
	 * 查询通话记录
	 */
	private void queryCallLog() {
		Uri uri = CallLog.Calls.CONTENT_URI;
		String[] projection = new String[] { Calls.DATE, android.provider.CallLog.Calls.NUMBER,
				Calls.TYPE, Calls.CACHED_NAME, Calls.DURATION,
				Calls._ID };
		// A null selection and null args select every call log row; "date DESC" puts the latest
		// call first; token 0 and a null cookie tag the query.
		String selection = null;
		String[] selectionArgs = null;
		String orderBy = "date DESC";
		queryHandler.startQuery(0, null, uri, projection, selection,
				selectionArgs, orderBy);
	}

	@Override
	public void onResume() {
		super.onResume();
		queryCallLog();
	}

	/**
	 * Created once when the class loads and shared by all instances of this fragment.
	 */
	public static Handler handler = new CallRecordHandler();

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
