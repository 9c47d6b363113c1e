/*
 * Robolectric tests for a friend's profile screen, opened by tapping that friend in the contacts
 * list. They cover setting a remark, checking it survives a reopened screen, starting a chat, and
 * the offline path. openProfile chains FriendsChildFragmentTest.openContacts, the row click and
 * TestSupport.open, then waits until the profile's load has ended. Both tests and openProfile
 * depend on the contacts list already holding FRIEND.
 */
package com.torvano.benben380.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.TextView;

import com.torvano.benben380.R;
import com.torvano.benben380.TestSupport;
import com.torvano.benben380.fragment.FriendsChildFragment;
import com.torvano.benben380.fragment.FriendsChildFragmentTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A friend's profile, opened from the contacts, and setting a remark for the friend. */
@RunWith(RobolectricTestRunner.class)
public class FriendsProfileActivity2Test {
	/**
	 * Reuses the contacts test's friend, so the row lookup and the remark assertions refer to the
	 * same account.
	 */
	static final String FRIEND = FriendsChildFragmentTest.FRIEND;

	@After
	public void close() {
		TestSupport.close();
	}

	static FriendsProfileActivity2 openProfile() {
		FriendsChildFragment contacts = FriendsChildFragmentTest.openContacts();
		contacts.listView.performItemClick(null, FriendsChildFragmentTest.position(contacts.listView, FRIEND), 0);
		FriendsProfileActivity2 profile = TestSupport.open(shadowOf(contacts.getActivity()).getNextStartedActivity());
		// The wait also ends when the screen finishes instead of hiding its loading dialog, so a
		// profile that closes itself does not leave the helper waiting.
		TestSupport.waitFor(() -> profile.isFinishing() || !profile.loadingDialog.isShowing());
		return profile;
	}

	@Test
	public void setsARemarkAndOpensTheChat() {
		FriendsProfileActivity2 profile = openProfile();
		// Before any remark is set, pro_remark shows the friend's account name.
		assertEquals(FRIEND, ((TextView) profile.findViewById(R.id.pro_remark)).getText().toString());
		profile.findViewById(R.id.profile_remark).performClick();
		// The remark screen is started for a result, and this same request intent is kept so the
		// result can be delivered back below.
		Intent request = shadowOf(profile).getNextStartedActivityForResult().intent;
		RemarkActivity remark = TestSupport.open(request);
		((EditText) remark.findViewById(R.id.et_remark)).setText("老 王");
		remark.findViewById(R.id.ll_sav).performClick();
		TestSupport.waitFor(remark::isFinishing);
		assertEquals("修改备注成功", ShadowToast.getTextOfLatestToast());
		// The profile gets the result through its shadow, using the result code and intent
		// recorded on the finished remark screen.
		shadowOf(profile).receiveResult(request, shadowOf(remark).getResultCode(), shadowOf(remark).getResultIntent());
		assertEquals("老 王", ((TextView) profile.findViewById(R.id.pro_remarks)).getText().toString());
		// Once a remark exists, pro_remarks shows the remark and the account name moves into
		// parentheses in pro_remark.
		assertEquals("(" + FRIEND + ")", ((TextView) profile.findViewById(R.id.pro_remark)).getText().toString());

		// the server keeps it: the profile opened again shows it
		FriendsProfileActivity2 again = TestSupport.open(profile.getIntent());
		TestSupport.waitFor(() -> !again.loadingDialog.isShowing());
		assertEquals("老 王", ((TextView) again.findViewById(R.id.pro_remarks)).getText().toString());

		again.findViewById(R.id.profile_chat).performClick();
		Intent chat = shadowOf(again).getNextStartedActivity();
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		// The chat screen receives the friend through the userId extra.
		assertEquals(FRIEND, chat.getStringExtra("userId"));
	}

	@Test
	public void offlineTellsToCheckTheNetwork() {
		FriendsChildFragment contacts = FriendsChildFragmentTest.openContacts();
		// The network goes off after the contacts list has loaded but before the row is tapped, so
		// only the profile's own load meets the offline state.
		shadowOf((ConnectivityManager) contacts.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE))
				.setDefaultNetworkActive(false);
		contacts.listView.performItemClick(null, FriendsChildFragmentTest.position(contacts.listView, FRIEND), 0);
		TestSupport.open(shadowOf(contacts.getActivity()).getNextStartedActivity());
		// The toast is checked right after opening, with no wait.
		assertEquals("请检查网络连接!", ShadowToast.getTextOfLatestToast());
	}
}
