/*
 * Opens the public chat rooms from the contacts list's chat room row. openRooms first adds the
 * given number of rooms to the chat backend, named "room 1" upward with ids "r1" upward. The main
 * test loads a first page of 50 of 60 rooms and scrolls to the end for the remaining 10. It
 * searches, enters room 50's chat, and clears the search back to the first page. The second test
 * logs out of the chat service first, so loading fails with a toast.
 */
package com.torvano.benben380.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatBackend;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatRoom;
import com.torvano.benben380.R;
import com.torvano.benben380.TestSupport;
import com.torvano.benben380.fragment.FriendsChildFragment;
import com.torvano.benben380.fragment.FriendsChildFragmentTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The public chat rooms, opened from the contacts' chat room row: paging, search, entering a room. */
@RunWith(RobolectricTestRunner.class)
public class PublicChatRoomsActivityTest {

	@After
	public void close() {
		TestSupport.close();
	}

	static PublicChatRoomsActivity openRooms(int count) {
		FriendsChildFragment contacts = FriendsChildFragmentTest.openContacts();
		for (int i = 1; i <= count; i++) {
			EMChatBackend.addChatRoom("r" + i, "room " + i);
		}
		// The chat room entry sits in row 0 of the contacts list. A fresh row view is built there,
		// so its click works without layout.
		contacts.listView.getAdapter().getView(0, null, contacts.listView).findViewById(R.id.chat_room_item).performClick();
		return TestSupport.open(shadowOf(contacts.getActivity()).getNextStartedActivity());
	}

	static String name(PublicChatRoomsActivity rooms, int position) {
		return ((EMChatRoom) rooms.chatRoomAdapter.getItem(position)).getName();
	}

	@Test
	public void pagesSearchesAndEntersARoom() {
		PublicChatRoomsActivity rooms = openRooms(60);
		TestSupport.waitFor(() -> rooms.chatRoomAdapter != null);
		// Only the first page of 50 loads at first.
		assertEquals(50, rooms.chatRoomAdapter.getCount());
		ListView list = rooms.findViewById(R.id.list);
		// Selecting index 49 puts the last loaded room in view, with the footer row below it.
		list.setSelection(49); // the last room; the footer row below it shows too
		list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
		// Measuring and laying out the list makes the selection take effect, so the scroll
		// listener sees the end of the list as visible.
		list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
		// Reporting an idle scroll at the end of the list triggers the next page, which brings the
		// count from 50 to 60.
		shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		TestSupport.waitFor(() -> rooms.chatRoomAdapter.getCount() == 60);
		assertEquals("room 60", name(rooms, 59));
		// After the last page the footer shows the load completed text.
		assertEquals(rooms.getString(R.string.load_completed), ((TextView) rooms.findViewById(R.id.pull_up_text)).getText().toString());

		((EditText) rooms.findViewById(R.id.query)).setText("room 5");
		// The test expects the query "room 5" to leave two rooms, with room 50 second.
		TestSupport.waitFor(() -> rooms.chatRoomAdapter.getCount() == 2);
		assertEquals("room 50", name(rooms, 1));
		shadowOf(list).performItemClick(1);
		Intent chat = shadowOf(rooms).getNextStartedActivity();
		// A room's chat is started with chatType 3 and the room id as userId.
		assertEquals(3, chat.getIntExtra("chatType", 0));
		assertEquals("r50", chat.getStringExtra("userId"));
		ChatActivity room = TestSupport.open(chat);
		TestSupport.waitFor(() -> "room 50".equals(((TextView) room.findViewById(R.id.ease_chat_title)).getText().toString()));

		rooms.findViewById(R.id.search_clear).performClick();
		// Clearing the search shows the first page of 50 again, not all 60 rooms.
		TestSupport.waitFor(() -> rooms.chatRoomAdapter.getCount() == 50);
	}

	@Test
	public void notLoggedInToTheChatServiceTheRoomsFailToLoad() {
		FriendsChildFragment contacts = FriendsChildFragmentTest.openContacts();
		// Logs out of the chat service after the contacts screen is open, so the rooms request
		// fails.
		EMChatManager.getInstance().logout(false, null);
		contacts.listView.getAdapter().getView(0, null, contacts.listView).findViewById(R.id.chat_room_item).performClick();
		PublicChatRoomsActivity rooms = TestSupport.open(shadowOf(contacts.getActivity()).getNextStartedActivity());
		TestSupport.waitFor(() -> rooms.getString(R.string.failed_get_chat_room).equals(ShadowToast.getTextOfLatestToast()));
	}
}
