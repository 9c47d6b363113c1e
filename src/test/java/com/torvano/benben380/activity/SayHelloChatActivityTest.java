/*
 * Checks that a friend request carrying a greeting appears in the say-hello list reached through
 * the people-nearby filter. The test logs in as BOY through the chat manager, sends the request to
 * ME and logs out. It then opens the nearby screen, picks the say-hello filter and reads the
 * single row's sender and greeting.
 */
package com.torvano.benben380.activity;

import static com.torvano.benben380.activity.PeopleNearbyActivityTest.BOY;
import static com.torvano.benben380.activity.PeopleNearbyActivityTest.ME;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.easemob.exceptions.EaseMobException;
import com.torvano.benben380.R;
import com.torvano.benben380.TestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SayHelloChatActivityTest {
	@After
	public void close() {
		TestSupport.close();
	}

	@Test
	public void listsWhoSaidHello() throws EaseMobException {
		// Uses PeopleNearbyActivityTest's shared neighbours setup, so BOY and ME here are the same
		// accounts that test works with.
		PeopleNearbyActivityTest.neighbours();
		// the boy's phone says hello to ME: a friend request with a greeting, as AddContactActivity sends it
		EMCallBack none = new EMCallBack() {
			public void onSuccess() {
			}

			public void onError(int code, String message) {
			}

			public void onProgress(int progress, String status) {
			}
		};
		EMChatManager.getInstance().login(BOY, TestSupport.PASSWORD, none);
		EMContactManager.getInstance().addContact(ME, "hello from the park");
		// Ends BOY's session before the nearby and say-hello screens are opened.
		EMChatManager.getInstance().logout(false, none);

		PeopleNearbyActivity nearby = PeopleNearbyActivityTest.openNearby();
		PeopleNearbyActivityTest.filter(nearby, R.id.layout_filter_sayhello);
		SayHelloChatActivity hello = TestSupport.open(TestSupport.waitForStart(nearby));
		ListView list = hello.findViewById(R.id.nearby_saylist);
		// Exactly one row is expected: the single request sent above.
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		// The row shows the sender in its tv_method_name view and the greeting in its
		// tv_publish_time view.
		assertEquals(BOY, ((TextView) row.findViewById(R.id.tv_method_name)).getText().toString());
		assertEquals("hello from the park", ((TextView) row.findViewById(R.id.tv_publish_time)).getText().toString());
	}
}
