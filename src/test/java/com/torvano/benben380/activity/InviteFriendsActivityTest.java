/*
 * Robolectric tests for inviting address-book contacts who have no account. The list should hold
 * only the unregistered contact, tapping it opens an SMS dialog, and sending builds an SMSTO
 * intent. inviteFromAddressBook opens the address book on a logged-in main screen, clicks the
 * invite bar, and returns the intent that click started. The offline test turns the network off
 * between getting that intent and opening it.
 */
package com.torvano.benben380.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.ListView;
import android.widget.TextView;

import com.torvano.benben380.R;
import com.torvano.benben380.TestSupport;
import com.torvano.benben380.domain.SortModel;
import com.torvano.benben380.fragment.AddressBookFragment2Test;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InviteFriendsActivityTest {

	@After
	public void tearDown() {
		TestSupport.close();
	}

	/** The address book's invite bar, once the server has told who is registered. */
	private static Intent inviteFromAddressBook(MainActivity main) {
		AddressBookFragment2Test.addressBook(main);
		// Clicking before a listener is attached would do nothing, and getNextStartedActivity
		// would then return null.
		TestSupport.waitFor(() -> main.findViewById(R.id.container).hasOnClickListeners());
		main.findViewById(R.id.container).performClick();
		return shadowOf(main).getNextStartedActivity();
	}

	@Test
	public void invitesAnUnregisteredContactBySms() {
		MainActivity main = AddressBookFragment2Test.logInWithContacts(TestSupport.freshServer());
		InviteFriendsActivity invite = TestSupport.open(inviteFromAddressBook(main));
		ListView list = invite.findViewById(R.id.contactlist);
		TestSupport.waitFor(() -> list.getAdapter() != null);
		// Exactly one row is expected: the contact the server does not report as registered.
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("Bob", ((SortModel) list.getAdapter().getItem(0)).getName());

		list.performItemClick(null, 0, 0);
		Dialog dialog = ShadowDialog.getLatestDialog();
		String text = "我在用这款免费打电话的应用，邀请你一起来用，下载地址：http://203.0.113.10/data/upload/mobile/app.apk";
		// The dialog shows the fixed invite message, download link included.
		assertEquals(text, ((TextView) dialog.findViewById(R.id.invite_dialog_friend_sms_content)).getText().toString());
		dialog.findViewById(R.id.invite_dialog_tv_sms_send).performClick();
		// Sending starts an SMSTO intent whose data is the contact's number and whose sms_body
		// extra repeats the dialog text unchanged.
		Intent sms = shadowOf(invite).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:13900100002", sms.getDataString());
		assertEquals(text, sms.getStringExtra("sms_body"));
	}

	@Test
	public void offlineSaysTheNetworkIsPoor() {
		MainActivity main = AddressBookFragment2Test.logInWithContacts(TestSupport.freshServer());
		Intent intent = inviteFromAddressBook(main);
		// The network goes off only after the invite intent is obtained, so the address book loads
		// online and only InviteFriendsActivity sees the offline state.
		shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
		TestSupport.open(intent);
		assertEquals("网络不佳，请稍后再试", ShadowToast.getTextOfLatestToast());
	}
}
