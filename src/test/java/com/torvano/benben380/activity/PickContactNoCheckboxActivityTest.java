/*
 * Opens PickContactNoCheckboxActivity directly and checks that tapping a friend returns that
 * friend's name as the result. The member is first given two friends on the chat backend, and the
 * test waits until the helper's contact list holds both. The screen reads those contacts when it
 * is set up.
 */
package com.torvano.benben380.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import com.easemob.chat.EMChatBackend;
import com.easemob.easeui.domain.EaseUser;
import com.torvano.benben380.BenBenHelper;
import com.torvano.benben380.R;
import com.torvano.benben380.TestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/** Nothing opens this screen itself; ForwardMessageActivity is built on it. */
@RunWith(RobolectricTestRunner.class)
public class PickContactNoCheckboxActivityTest {

	@After
	public void tearDown() {
		TestSupport.close();
	}

	@Test
	public void picksAFriend() {
		StandInServer server = TestSupport.freshServer();
		for (String name : new String[] { "13800138000", "13900100001", "13900100002" }) {
			server.addMember(TestSupport.STORE_ID, name, TestSupport.PASSWORD, null, 10, 0);
		}
		EMChatBackend.befriend("13800138000", "13900100001");
		EMChatBackend.befriend("13800138000", "13900100002");
		TestSupport.logIn("13800138000");
		// Contacts load asynchronously after login, and the screen is set up only once both are
		// there.
		TestSupport.waitFor(() -> BenBenHelper.getInstance().getContacts().size() == 2);

		// Built with no intent, since the screen needs none to list the contacts.
		PickContactNoCheckboxActivity pick = Robolectric.buildActivity(PickContactNoCheckboxActivity.class).setup().get();
		ListView list = pick.findViewById(R.id.list);
		assertEquals(2, list.getAdapter().getCount());
		// Row 1 is expected to hold the second friend.
		assertEquals("13900100002", ((EaseUser) list.getAdapter().getItem(1)).getUsername());
		// The row view passed is null, so the click handler works from the position alone.
		list.performItemClick(null, 1, 1);
		assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
		// The picked friend's name travels back in the "username" extra of the result.
		assertEquals("13900100002", shadowOf(pick).getResultIntent().getStringExtra("username"));
	}
}
