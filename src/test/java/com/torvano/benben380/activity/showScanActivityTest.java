/*
 * Feeds showScanActivity a scanned string through the "text" extra and checks its three routes. A
 * URL starts an ACTION_VIEW intent with that data and finishes the screen. A string with the
 * benben_ prefix opens AddContactActivity with the rest of the string in user_edit. Any other
 * string is shown in result_view.
 */
package com.torvano.benben380.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.torvano.benben380.R;
import com.torvano.benben380.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The scan result as CaptureActivity hands it over: a link, a member's code, or plain text. */
@RunWith(RobolectricTestRunner.class)
public class showScanActivityTest {

	static showScanActivity scanned(String text) {
		// setup runs the activity through create, start and resume, so any routing done in those
		// steps has already happened when the activity is returned.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), showScanActivity.class).putExtra("text", text);
		return Robolectric.buildActivity(showScanActivity.class, intent).setup().get();
	}

	@Test
	public void routesLinksMemberCodesAndText() {
		showScanActivity link = scanned("http://203.0.113.10/shop/");
		Intent browser = shadowOf(link).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://203.0.113.10/shop/", browser.getDataString());
		assertTrue(link.isFinishing());

		// The benben_ prefix is dropped, and only the number after it reaches the add-contact
		// field.
		showScanActivity member = scanned("benben_13800000002");
		AddContactActivity add = TestSupport.open(shadowOf(member).getNextStartedActivity());
		assertEquals("13800000002", ((EditText) add.findViewById(R.id.user_edit)).getText().toString());

		// Matches neither route, so the screen stays open and shows the raw text.
		showScanActivity text = scanned("hello");
		assertEquals("hello", ((TextView) text.findViewById(R.id.result_view)).getText().toString());
	}
}
