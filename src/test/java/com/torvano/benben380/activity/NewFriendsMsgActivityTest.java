/*
 * Robolectric test of friend requests. Two members send requests while ME is logged out. ME then
 * logs in, sees the unread request label, opens the new friends screen from the contacts tab,
 * accepts one request and refuses the other. invite logs in as the sender through the chat SDK,
 * adds ME as a contact with a reason, and logs out. The outcome is checked in the chat backend's
 * contacts and again on a reopened screen.
 */
package com.torvano.benben380.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatBackend;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.torvano.benben380.R;
import com.torvano.benben380.TestSupport;
import com.torvano.benben380.cache.InviteMessageDao;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/** Friend requests, accepted and refused from the contacts' "new friends" row. */
@RunWith(RobolectricTestRunner.class)
public class NewFriendsMsgActivityTest {
	/**
	 * Three accounts: the user under test and two request senders.
	 */
	static final String ME = "13800000001", ASKER = "13800000002", OTHER = "13800000003";

	@After
	public void close() {
		TestSupport.close();
	}

	/** The user asks ME to be friends from his own client, while ME is away. */
	static void invite(String from, String reason) throws Exception {
		// The login callbacks do nothing, and the request is sent right after login is called.
		EMChatManager.getInstance().login(from, TestSupport.PASSWORD, new EMCallBack() {
			public void onSuccess() {
			}

			public void onError(int code, String error) {
			}

			public void onProgress(int progress, String status) {
			}
		});
		EMContactManager.getInstance().addContact(ME, reason);
		// Logging the sender out ends that session before ME logs in.
		EMChatManager.getInstance().logout(false, null);
	}

	@Test
	public void acceptsOneRequestAndRefusesAnother() throws Exception {
		StandInServer server = TestSupport.freshServer();
		for (String name : new String[] { ME, ASKER, OTHER }) {
			server.addMember(39, name, TestSupport.PASSWORD, "", 5, 0);
		}
		invite(ASKER, "我是老张");
		invite(OTHER, "我是老李");
		MainActivity main = TestSupport.logIn(ME);
		// Both requests must be stored as invite records before the screens are driven.
		TestSupport.waitFor(() -> new InviteMessageDao(main).loadInviteMessages().size() == 2);
		main.findViewById(R.id.ll_friends_container).performClick();
		TestSupport.waitFor(() -> main.findViewById(R.id.contactTab) != null);
		assertEquals(View.VISIBLE, main.findViewById(R.id.unread_request_lable).getVisibility());
		main.findViewById(R.id.contactTab).performClick();
		TestSupport.waitFor(() -> main.findViewById(R.id.new_friends) != null);
		main.findViewById(R.id.new_friends).performClick();
		NewFriendsMsgActivity requests = TestSupport.open(shadowOf(main).getNextStartedActivity());
		// Opening the requests screen must mark every stored request read, bringing the unread
		// count to 0.
		assertEquals(0, new InviteMessageDao(main).getUnreadCount());

		ListView list = requests.findViewById(R.id.listview_friends);
		// Rows are found by reason, not position, so the test does not depend on list order.
		View asker = row(list, "我是老张"), other = row(list, "我是老李");
		// The sender's name fills in asynchronously, so the test waits for it before clicking.
		TestSupport.waitFor(() -> ASKER.equals(((TextView) asker.findViewById(R.id.name)).getText().toString()));
		asker.findViewById(R.id.btn_accept).performClick();
		Button accepted = asker.findViewById(R.id.btn_accept);
		// Accepting finishes asynchronously: the button is disabled and relabelled, while refusing
		// relabels its button at once.
		TestSupport.waitFor(() -> !accepted.isEnabled());
		assertEquals(requests.getString(R.string.Has_agreed_to3), accepted.getText().toString());
		other.findViewById(R.id.btn_refuse).performClick();
		assertEquals(requests.getString(R.string.Has_refused_to), ((Button) other.findViewById(R.id.btn_refuse)).getText().toString());

		// In the chat backend only the accepted sender becomes ME's contact.
		assertTrue(EMChatBackend.contactsOf(ME).contains(ASKER));
		assertFalse(EMChatBackend.contactsOf(ME).contains(OTHER));
		// the records keep the answers: the screen opened again shows them
		ListView again = TestSupport.<NewFriendsMsgActivity>open(requests.getIntent()).findViewById(R.id.listview_friends);
		// After reopening, the accepted row's button stays disabled and the refused row's accept
		// button is GONE.
		assertFalse(row(again, "我是老张").findViewById(R.id.btn_accept).isEnabled());
		assertEquals(View.GONE, row(again, "我是老李").findViewById(R.id.btn_accept).getVisibility());
	}

	/** The request row whose message is this reason. */
	static View row(ListView list, String reason) {
		// Rows are built one by one through the adapter and compared by their message text.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (reason.equals(((TextView) row.findViewById(R.id.message)).getText().toString())) {
				return row;
			}
		}
		// An AssertionError fails the test when no row has this reason.
		throw new AssertionError("no request " + reason);
	}
}
