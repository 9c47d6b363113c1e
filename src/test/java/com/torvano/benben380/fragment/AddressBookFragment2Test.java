/*
 * Covers the address-book tab, which lists the phone's contacts and marks those who are registered
 * members. logInWithContacts seeds the test server with two members and the phone with two
 * contacts, only one of whom is a member, then logs in and waits until the application holds both
 * contacts. addressBook opens the tab. The tests read rows through the adapter, filter by search
 * text, start a dial, pull to refresh after a third contact is added, and turn the network off to
 * see the hint.
 */
package com.torvano.benben380.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.torvano.benben380.PhoneDevice;
import com.torvano.benben380.R;
import com.torvano.benben380.TestSupport;
import com.torvano.benben380.activity.DialActivity;
import com.torvano.benben380.activity.MainActivity;
import com.torvano.benben380.application.BenBenApplication;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AddressBookFragment2Test {

	@After
	public void tearDown() {
		TestSupport.close();
	}

	/**
	 * Logs in with two device contacts, 张三 a member of the store and Bob not, and waits for the phone
	 * tab to read them.
	 */
	public static MainActivity logInWithContacts(StandInServer server) {
		// The logging-in user and the first contact's number are members, and the second contact's
		// number is not.
		server.addMember(TestSupport.STORE_ID, "13800138000", TestSupport.PASSWORD, null, 10, 0);
		server.addMember(TestSupport.STORE_ID, "13900100001", TestSupport.PASSWORD, null, 10, 0);
		PhoneDevice.install();
		PhoneDevice.addContact("张三", "13900100001");
		// The number is stored with dashes and is expected back as plain digits in row 0.
		PhoneDevice.addContact("Bob", "139-0010-0002");
		MainActivity main = TestSupport.logIn("13800138000");
		// Both device contacts must be read before the tab opens, or the list could come up short.
		TestSupport.waitFor(() -> BenBenApplication.getInstance().getContactList() != null
				&& BenBenApplication.getInstance().getContactList().size() == 2);
		return main;
	}

	/** Opens the address_book_tab and waits for its list of contacts. */
	public static ListView addressBook(MainActivity main) {
		main.findViewById(R.id.address_book_tab).performClick();
		// The fragment's views exist only after the tab click, so the list is looked up once it
		// exists, and then its adapter is awaited.
		TestSupport.waitFor(() -> main.findViewById(R.id.contact_listview) != null);
		ListView list = main.findViewById(R.id.contact_listview);
		TestSupport.waitFor(() -> list.getAdapter() != null);
		return list;
	}

	private static String[] row(ListView list, int position) {
		// A null convertView makes the adapter inflate a fresh row, so any position can be read
		// whether or not it is on screen. The result is name, number, and "registered" or an empty
		// string.
		View row = list.getAdapter().getView(position, null, list);
		return new String[] { ((TextView) row.findViewById(R.id.name)).getText().toString(),
				((TextView) row.findViewById(R.id.phone_number)).getText().toString(),
				row.findViewById(R.id.registered_icon).getVisibility() == View.VISIBLE ? "registered" : "" };
	}

	private static void swipeDown(View view) {
		// All three events share one timestamp and one x. The move from y 10 to y 2000 makes a
		// long downward drag on the refresh layout.
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 50, 2000, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 50, 2000, 0));
	}

	@Test
	public void listsTheDeviceContactsAndWhoIsRegistered() {
		MainActivity main = logInWithContacts(TestSupport.freshServer());
		ListView list = addressBook(main);
		// The registered mark can arrive after the list is built, so the test waits for it. Row 0
		// is the non-member and row 1 is the member.
		TestSupport.waitFor(() -> row(list, 1)[2].equals("registered"));
		assertEquals("[Bob, 13900100002, ]", Arrays.toString(row(list, 0)));
		assertEquals("[张三, 13900100001, registered]", Arrays.toString(row(list, 1)));
		// Hidden while the network is up, in contrast with the offline test.
		assertEquals(View.GONE, main.findViewById(R.id.hint_view).getVisibility());

		((EditText) main.findViewById(R.id.search_contact_edit)).setText("zhang");
		assertEquals(1, list.getAdapter().getCount());
		// Clicks position 0 of the filtered list with no view, which starts DialActivity carrying
		// that contact's number and name.
		list.performItemClick(null, 0, 0);
		Intent dial = shadowOf(main).getNextStartedActivity();
		assertEquals(DialActivity.class.getName(), dial.getComponent().getClassName());
		assertEquals("13900100001", dial.getStringExtra("addressBook_number"));
		assertEquals("张三", dial.getStringExtra("addressBook_name"));

		((EditText) main.findViewById(R.id.search_contact_edit)).setText("");
		PhoneDevice.addContact("Carl", "13900100003");
		swipeDown(main.findViewById(R.id.pull_refresh_layout));
		TestSupport.waitFor(() -> list.getAdapter().getCount() == 3);
	}

	@Test
	public void offlineShowsTheHint() {
		MainActivity main = logInWithContacts(TestSupport.freshServer());
		// The network is switched off before the tab opens, so the fragment finds no network when
		// it loads.
		shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
		addressBook(main);
		assertEquals(View.VISIBLE, main.findViewById(R.id.hint_view).getVisibility());
		// The same text appears both in hint_view and as the latest toast.
		assertEquals("当前没有网络", ((TextView) main.findViewById(R.id.hint_view)).getText().toString());
		assertEquals("当前没有网络", ShadowToast.getTextOfLatestToast());
	}
}
