/*
 * Tests the dial pad, reached from the phone tab after logging in with one device contact. press
 * maps digits to keypad grid positions, and the tests check contact matching, the call screen
 * chosen by SDK level, the call log row written, and the refusals for an empty number and for no
 * network.
 */
package com.torvano.benben380.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Looper;
import android.provider.CallLog;
import android.widget.GridView;
import android.widget.TextView;

import com.torvano.benben380.PhoneDevice;
import com.torvano.benben380.R;
import com.torvano.benben380.TestSupport;
import com.torvano.benben380.application.BenBenApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DialActivityTest {

	@After
	public void tearDown() {
		TestSupport.close();
	}

	/** Logs in with one device contact and opens the dial pad from the phone tab's call_tab. */
	private static DialActivity openDialPad() {
		// The member's store is TestSupport.STORE_ID, and the device gets one contact whose number
		// is dialled below.
		TestSupport.freshServer().addMember(TestSupport.STORE_ID, "13800138000", TestSupport.PASSWORD, null, 10, 0);
		PhoneDevice.install();
		PhoneDevice.addContact("张三", "13900100001");
		MainActivity main = TestSupport.logIn("13800138000");
		// The contact list must be loaded before dialling, or the pad has no name to show for a
		// typed number.
		TestSupport.waitFor(() -> BenBenApplication.getInstance().getContactList() != null);
		main.findViewById(R.id.call_tab).performClick();
		DialActivity dial = TestSupport.open(TestSupport.waitForStart(main));
		// Runs work queued on the main thread so the pad is ready before keys are pressed.
		shadowOf(Looper.getMainLooper()).idle();
		return dial;
	}

	static void press(DialActivity dial, String digits) {
		GridView keypad = dial.findViewById(R.id.keypadGrid);
		for (char c : digits.toCharArray()) {
			// Keys '1' to '9' sit at grid positions 0 to 8 and '0' at position 10, so '5' gives 4
			// and '0' gives 10.
			int position = c == '0' ? 10 : c - '1';
			keypad.performItemClick(null, position, position);
		}
	}

	private static String text(DialActivity dial, int id) {
		return ((TextView) dial.findViewById(id)).getText().toString();
	}

	@Test
	public void dialsAContactByCallBack() {
		DialActivity dial = openDialPad();
		// Twelve digits are typed and the delete key removes the trailing 2, leaving 13900100001,
		// which matches the contact's number and shows its name.
		press(dial, "139001000012");
		dial.findViewById(R.id.deleteLayout).performClick();
		assertEquals("13900100001", text(dial, R.id.numberInput));
		assertEquals("张三", text(dial, R.id.name));

		dial.findViewById(R.id.callButton).performClick();
		Intent call = shadowOf(dial).getNextStartedActivity();
		// Below SDK level 21 the call opens CallingActivity, and from 21 up CallingHeightActivity.
		assertEquals(Build.VERSION.SDK_INT < 21 ? CallingActivity.class.getName() : CallingHeightActivity.class.getName(),
				call.getComponent().getClassName());
		assertEquals("13900100001", call.getStringExtra("callNum"));
		// The call is also written to the device call log as an outgoing call carrying the
		// contact's cached name.
		Cursor log = PhoneDevice.rows("calls");
		log.moveToFirst();
		assertEquals("13900100001", log.getString(log.getColumnIndex(CallLog.Calls.NUMBER)));
		assertEquals("张三", log.getString(log.getColumnIndex(CallLog.Calls.CACHED_NAME)));
		assertEquals(CallLog.Calls.OUTGOING_TYPE, log.getInt(log.getColumnIndex(CallLog.Calls.TYPE)));
	}

	@Test
	public void refusesAnEmptyNumberAndWorksOnlyOnline() {
		DialActivity dial = openDialPad();
		press(dial, "138");
		// A long press on delete clears the whole number, so the call button then sees an empty
		// field.
		dial.findViewById(R.id.deleteLayout).performLongClick();
		dial.findViewById(R.id.callButton).performClick();
		assertEquals("电话号码不能为空!", ShadowToast.getTextOfLatestToast());

		press(dial, "13900100001");
		// With no active network the call is refused with a toast, and no screen is started.
		shadowOf((ConnectivityManager) dial.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
		dial.findViewById(R.id.callButton).performClick();
		assertEquals("请检查网络连接", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(dial).getNextStartedActivity());
	}
}
