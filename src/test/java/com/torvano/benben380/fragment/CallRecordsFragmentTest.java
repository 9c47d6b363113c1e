/*
 * Checks the call-records list on the main screen, which is filled from the phone's call log set
 * up through PhoneDevice before login. One test seeds two calls and checks their order, the label
 * shown for a number with no name, and the dial intent started by a click. The other leaves the
 * log empty and waits for the empty-log toast.
 */
package com.torvano.benben380.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.CallLog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.torvano.benben380.PhoneDevice;
import com.torvano.benben380.R;
import com.torvano.benben380.TestSupport;
import com.torvano.benben380.activity.DialActivity;
import com.torvano.benben380.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CallRecordsFragmentTest {

	@After
	public void tearDown() {
		TestSupport.close();
	}

	private static MainActivity logIn() {
		// A fresh test server with a single member, who is then logged in.
		TestSupport.freshServer().addMember(TestSupport.STORE_ID, "13800138000", TestSupport.PASSWORD, null, 10, 0);
		return TestSupport.logIn("13800138000");
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void listsTheCallLogNewestFirstAndRedials() {
		PhoneDevice.install();
		PhoneDevice.addCall("13900100001", "张三", CallLog.Calls.MISSED_TYPE, 1000000L);
		// This call has no cached name. Its time of 2000000 is later than 1000000, so it comes
		// first in the list.
		PhoneDevice.addCall("01012345678", null, CallLog.Calls.INCOMING_TYPE, 2000000L);
		MainActivity main = logIn();
		ListView list = main.findViewById(R.id.phone_listview);
		TestSupport.waitFor(() -> list.getAdapter() != null);
		assertEquals(2, list.getAdapter().getCount());
		View newest = list.getAdapter().getView(0, null, list);
		// A number with no cached name shows a fixed label in place of a name.
		assertEquals("未知", text(newest, R.id.name));
		assertEquals("01012345678", text(newest, R.id.contacts_list_recored_number));
		assertEquals("张三", text(list.getAdapter().getView(1, null, list), R.id.name));

		// Position 1 is the older, named call. DialActivity gets tag 1 along with that call's
		// number and cached name.
		list.performItemClick(null, 1, 1);
		Intent dial = shadowOf(main).getNextStartedActivity();
		assertEquals(DialActivity.class.getName(), dial.getComponent().getClassName());
		assertEquals(1, dial.getIntExtra("tag", 0));
		assertEquals("13900100001", dial.getStringExtra("number"));
		assertEquals("张三", dial.getStringExtra("cachedName"));
	}

	@Test
	public void saysWhenTheCallLogIsEmpty() {
		PhoneDevice.install();
		logIn();
		// showedToast looks through every toast shown so far, so a later toast cannot hide this
		// one.
		TestSupport.waitFor(() -> ShadowToast.showedToast("通话记录为空"));
	}
}
