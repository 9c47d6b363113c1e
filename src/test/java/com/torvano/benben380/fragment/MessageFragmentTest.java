/*
 * Tests the conversation list on the friends tab. openConversations seeds two members in store 39,
 * befriends them, and has the given sender send one "hello" to ME before ME logs in. It then opens
 * the friends tab and waits until MainActivity.messageFragment lists the expected number of
 * conversations. One test opens and deletes a conversation and checks the unread badge. The other
 * has ME as sender and expects a refusal toast.
 */
package com.torvano.benben380.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.easemob.chat.EMChatBackend;
import com.easemob.chat.EMChatManager;
import com.torvano.benben380.R;
import com.torvano.benben380.TestSupport;
import com.torvano.benben380.activity.ChatActivity;
import com.torvano.benben380.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** The conversation list on the friends tab. */
@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest {
	static final String ME = "13800000001", FRIEND = "13800000002";

	@After
	public void close() {
		TestSupport.close();
	}

	/** Logs ME in after the given messages were sent to him, and opens the chat sub-tab. */
	static MessageFragment openConversations(String from, int count) {
		StandInServer server = TestSupport.freshServer();
		server.addMember(39, ME, TestSupport.PASSWORD, "", 5, 0);
		server.addMember(39, FRIEND, TestSupport.PASSWORD, "", 5, 0);
		EMChatBackend.befriend(ME, FRIEND);
		// Sent before login, so the conversation and its unread message are already there when the
		// list loads.
		EMChatBackend.sendText(from, ME, "hello");
		MainActivity main = TestSupport.logIn(ME);
		main.findViewById(R.id.ll_friends_container).performClick();
		TestSupport.waitFor(() -> MainActivity.messageFragment.conversationListView != null
				&& MainActivity.messageFragment.conversationListView.getCount() == count);
		return MainActivity.messageFragment;
	}

	@Test
	public void opensAndDeletesAConversation() {
		MessageFragment list = openConversations(FRIEND, 1);
		MainActivity main = (MainActivity) list.getActivity();
		// The unread badge sits inside the friends tab button and shows "1" for the single
		// unsent-to-reply message.
		TextView badge = main.findViewById(R.id.ll_friends_container).findViewById(R.id.unread_label);
		assertEquals("1", badge.getText().toString());
		shadowOf(list.conversationListView).performItemClick(0);
		Intent chat = shadowOf(main).getNextStartedActivity();
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals(FRIEND, chat.getStringExtra("userId"));

		View row = list.conversationListView.getAdapter().getView(0, null, list.conversationListView);
		// The long-click listener is invoked directly, and the delete entry is read from the popup
		// held in the popupWindow field.
		list.conversationListView.getOnItemLongClickListener().onItemLongClick(list.conversationListView, row, 0, 0);
		list.popupWindow.getContentView().findViewById(R.id.chat_delete_seesion).performClick();
		assertEquals(0, list.conversationListView.getCount());
		assertEquals(0, EMChatManager.getInstance().getAllConversations().size());
		// With no unread messages left, the badge is made INVISIBLE rather than showing 0.
		assertEquals(View.INVISIBLE, badge.getVisibility());
	}

	@Test
	public void refusesAChatWithOneself() {
		// ME is the sender, so the only conversation is with oneself, and clicking it gives a
		// toast instead of a chat.
		MessageFragment list = openConversations(ME, 1);
		shadowOf(list.conversationListView).performItemClick(0);
		assertEquals(list.getString(R.string.Cant_chat_with_yourself), ShadowToast.getTextOfLatestToast());
	}
}
