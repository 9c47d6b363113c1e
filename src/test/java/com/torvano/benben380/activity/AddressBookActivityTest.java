/*
 * Starts from the answered call-back set up in CallPhoneReceiverTest and opens the address book
 * from its on-screen control. It then checks the contact list, filters it by text and picks the
 * one match, which starts DialActivity with that contact's name, number and tag 2.
 */
package com.torvano.benben380.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.torvano.benben380.R;
import com.torvano.benben380.TestSupport;
import com.torvano.benben380.receiver.CallPhoneReceiverTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AddressBookActivityTest {

	@After
	public void tearDown() {
		TestSupport.close();
	}

	@Test
	public void dialsAContactFoundDuringACallBack() {
		CallPhoneReceiverTest.answeredCallBack(TestSupport.freshServer());
		CallPhoneReceiverTest.control("通讯录").performClick();
		// The control starts the activity from the application context, so the intent is taken
		// from the application, not from an activity.
		AddressBookActivity book = TestSupport.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		ListView list = book.findViewById(R.id.country_lvcountry);
		// The adapter is set only after the contacts are read, so the test waits for it.
		TestSupport.waitFor(() -> list.getAdapter() != null);
		assertEquals(2, list.getAdapter().getCount());

		((EditText) book.findViewById(R.id.filter_edit)).setText("zhang");
		// Typing filters at once: the search text leaves one of the two rows.
		assertEquals(1, list.getAdapter().getCount());
		list.performItemClick(null, 0, 0);
		Intent dial = shadowOf(book).getNextStartedActivity();
		assertEquals(DialActivity.class.getName(), dial.getComponent().getClassName());
		// Tag 2 marks a dial started from the address book; name and number travel as extras.
		assertEquals(2, dial.getIntExtra("tag", 0));
		assertEquals("13900100001", dial.getStringExtra("addressBook_number"));
		assertEquals("张三", dial.getStringExtra("addressBook_name"));
	}
}
