/*
 * Tests the contacts sub-tab of the friends tab. openContacts seeds ME and FRIEND in store 39,
 * befriends them in EMChatBackend and logs in. It waits for the friend sync and for store status
 * 1, then opens the friends tab and its contacts sub-tab, and returns the fragment held in
 * MainActivity.friendsChildFragment once FRIEND's row appears. The tests click each header entry,
 * open a friend's profile, delete a friend, and log in as OWNER to see the store row hidden.
 */
package com.torvano.benben380.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatBackend;
import com.easemob.easeui.domain.EaseUser;
import com.torvano.benben380.BenBenHelper;
import com.torvano.benben380.R;
import com.torvano.benben380.TestSupport;
import com.torvano.benben380.activity.ChatActivity;
import com.torvano.benben380.activity.FriendsProfileActivity2;
import com.torvano.benben380.activity.MainActivity;
import com.torvano.benben380.activity.NewFriendsMsgActivity;
import com.torvano.benben380.activity.PeopleNearbyActivity;
import com.torvano.benben380.activity.PublicChatRoomsActivity;
import com.torvano.benben380.cache.ContactDao;
import com.torvano.benben380.utils.UserSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import server.StandInServer;

/** The contacts sub-tab of the friends tab. */
@RunWith(RobolectricTestRunner.class)
public class FriendsChildFragmentTest {
	/**
	 * OWNER is the same number as the userId the store row opens a chat with, and logging in as
	 * OWNER hides that row.
	 */
	public static final String ME = "13800000001", FRIEND = "13800000002", OWNER = "13900000039";

	@After
	public void close() {
		TestSupport.close();
	}

	/** Logs ME (a friend of FRIEND) in and opens the contacts sub-tab once the friends are synced. */
	public static FriendsChildFragment openContacts() {
		return openContacts(ME);
	}

	static FriendsChildFragment openContacts(String me) {
		StandInServer server = TestSupport.freshServer();
		// Both users join store 39 with the same settings, and only the logged-in user varies.
		server.addMember(39, me, TestSupport.PASSWORD, "", 5, 0);
		server.addMember(39, FRIEND, TestSupport.PASSWORD, "", 5, 0);
		EMChatBackend.befriend(me, FRIEND);
		MainActivity main = TestSupport.logIn(me);
		// Waits for the contact sync and for store status 1 before any navigation starts.
		TestSupport.waitFor(() -> BenBenHelper.getInstance().getContacts().containsKey(FRIEND)
				&& UserSession.getInstance().getStoreStatus() == 1);
		main.findViewById(R.id.ll_friends_container).performClick();
		TestSupport.waitFor(() -> main.findViewById(R.id.contactTab) != null);
		main.findViewById(R.id.contactTab).performClick();
		// The check is > 0 rather than >= 0 because position 0 holds the header row, not a
		// contact.
		TestSupport.waitFor(() -> MainActivity.friendsChildFragment.listView != null
				&& position(MainActivity.friendsChildFragment.listView, FRIEND) > 0);
		return MainActivity.friendsChildFragment;
	}

	/** The list position of a contact, or -1. */
	public static int position(ListView list, String username) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			// The instanceof check skips the header and any other item that is not an EaseUser, so
			// those items never match.
			if (item instanceof EaseUser && username.equals(((EaseUser) item).getUsername())) {
				return i;
			}
		}
		return -1;
	}

	@Test
	public void headerRowsAndAFriendsProfile() {
		FriendsChildFragment contacts = openContacts();
		MainActivity main = (MainActivity) contacts.getActivity();
		// Position 0 is the header view that holds the fixed entries clicked below.
		View header = contacts.listView.getAdapter().getView(0, null, contacts.listView);
		header.findViewById(R.id.new_friends).performClick();
		assertEquals(NewFriendsMsgActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		header.findViewById(R.id.chat_room_item).performClick();
		assertEquals(PublicChatRoomsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		View store = header.findViewById(R.id.item_chartroom);
		assertEquals(View.VISIBLE, store.getVisibility());
		store.performClick();
		Intent shop = shadowOf(main).getNextStartedActivity();
		assertEquals(ChatActivity.class.getName(), shop.getComponent().getClassName());
		assertEquals("13900000039", shop.getStringExtra("userId"));
		header.findViewById(R.id.item_groups).performClick();
		// The prompt text is read as the first child of the checkbox's parent, which ties the
		// check to that dialog layout.
		ViewGroup tip = (ViewGroup) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.remind_checkbox).getParent();
		assertEquals("进入附近的人？", ((TextView) tip.getChildAt(0)).getText().toString());
		// The dialog's confirm button is what starts PeopleNearbyActivity.
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.ensure_btn).performClick();
		assertEquals(PeopleNearbyActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		shadowOf(contacts.listView).performItemClick(position(contacts.listView, FRIEND));
		Intent profile = shadowOf(main).getNextStartedActivity();
		assertEquals(FriendsProfileActivity2.class.getName(), profile.getComponent().getClassName());
		assertEquals(FRIEND, profile.getStringExtra("username"));
		// The profile is opened with is_show_button set.
		assertTrue(profile.getBooleanExtra("is_show_button", false));
	}

	@Test
	public void deletesAFriend() {
		FriendsChildFragment contacts = openContacts();
		int row = position(contacts.listView, FRIEND);
		View view = contacts.listView.getAdapter().getView(row, null, contacts.listView);
		// Calls the long-click listener directly, passing the row index as both position and id.
		contacts.listView.getOnItemLongClickListener().onItemLongClick(contacts.listView, view, row, row);
		// The delete entry sits in the popup kept in the fragment's loadingDialog field.
		contacts.loadingDialog.getPopupView().findViewById(R.id.easemob_delete_contact).performClick();
		// The row goes away only after the delete completes, so the test waits until position
		// returns -1.
		TestSupport.waitFor(() -> position(contacts.listView, FRIEND) < 0);
		assertFalse(EMChatBackend.contactsOf(ME).contains(FRIEND));
		assertFalse(EMChatBackend.contactsOf(FRIEND).contains(ME));
		// The friendship is gone on both sides in the chat backend and in the local contacts
		// database.
		assertFalse(new ContactDao(contacts.getActivity()).getContactList().containsKey(FRIEND));
	}

	@Test
	public void theStoreOwnerHasNoStoreRow() {
		FriendsChildFragment contacts = openContacts(OWNER);
		View header = contacts.listView.getAdapter().getView(0, null, contacts.listView);
		assertEquals(View.GONE, header.findViewById(R.id.item_chartroom).getVisibility());
	}
}
