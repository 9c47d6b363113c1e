/*
 * Checks searching and adding on the friends tab's add-contact screen. openAddContact registers ME
 * and FRIEND through FriendsCircleActivityTest, adds STRANGER, logs in as ME and opens the screen.
 * A search fills the name field once the server answers. Adding STRANGER leads to a greeting
 * dialog and a success toast. An empty search, an unknown number, ME and FRIEND are each refused
 * with their own dialog or toast.
 */
package com.torvano.benben380.activity;

import static com.torvano.benben380.activity.FriendsCircleActivityTest.FRIEND;
import static com.torvano.benben380.activity.FriendsCircleActivityTest.ME;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.torvano.benben380.R;
import com.torvano.benben380.TestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AddContactActivityTest {
	/**
	 * Registered as a member but never made ME's contact, so only this number can be added.
	 */
	static final String STRANGER = "13800000003";

	@After
	public void close() {
		TestSupport.close();
	}

	/** ME with FRIEND as a contact and STRANGER as a member, on the add-a-friend screen of the friends tab. */
	static AddContactActivity openAddContact() {
		FriendsCircleActivityTest.members(0);
		// start() does not reset the server, so the members set up on the line before stay.
		StandInServer.start().addMember(39, STRANGER, TestSupport.PASSWORD, "", 0, 0);
		MainActivity main = TestSupport.logIn(ME);
		main.findViewById(R.id.ll_friends_container).performClick();
		TestSupport.waitFor(() -> main.findViewById(R.id.add_contact) != null);
		main.findViewById(R.id.add_contact).performClick();
		return TestSupport.open(TestSupport.waitForStart(main));
	}

	/** Searches a number on the screen. */
	static void search(AddContactActivity add, String number) {
		((EditText) add.findViewById(R.id.user_edit)).setText(number);
		add.findViewById(R.id.search).performClick();
	}

	static void assertDialogShows(AddContactActivity add, int message) {
		// The message is looked up by its text anywhere in the latest dialog's view tree, so a
		// dialog without that text fails assertNotNull.
		assertNotNull(TestSupport.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), add.getString(message)));
	}

	@Test
	public void findsAMemberAndSendsAGreeting() {
		AddContactActivity add = openAddContact();
		search(add, STRANGER);
		// The search answers on the main thread later, so the test waits until the result row
		// shows the number.
		TestSupport.waitFor(() -> STRANGER.equals(((TextView) add.findViewById(R.id.name)).getText().toString()));
		TestSupport.find(add.getWindow().getDecorView(), "添加").performClick();
		// The click opens the greeting dialog straight away, so it is already the latest alert
		// dialog.
		AlertDialog greeting = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) greeting.findViewById(R.id.dialog_sayhellinfo)).setText("hi, I am nearby");
		greeting.findViewById(R.id.dialog_submit).performClick();
		// The toast comes only after the server accepts the greeting.
		TestSupport.waitFor(() -> add.getString(R.string.send_successful).equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void checks() {
		AddContactActivity add = openAddContact();
		search(add, "");
		// The empty search is refused inside the click with no request, so no wait is needed.
		assertDialogShows(add, R.string.Search_for_their_information);
		search(add, "13800000009");
		// A number unknown to the server ends in a toast, not a dialog.
		TestSupport.waitFor(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
		search(add, ME);
		TestSupport.waitFor(() -> ME.equals(((TextView) add.findViewById(R.id.name)).getText().toString()));
		// ME's own number is found by search but refused when added.
		TestSupport.find(add.getWindow().getDecorView(), "添加").performClick();
		assertDialogShows(add, R.string.not_add_myself);
		search(add, FRIEND);
		TestSupport.waitFor(() -> FRIEND.equals(((TextView) add.findViewById(R.id.name)).getText().toString()));
		TestSupport.find(add.getWindow().getDecorView(), "添加").performClick();
		assertDialogShows(add, R.string.This_user_is_already_your_friend);
	}
}
