/*
 * Opens one-to-one chats the way a member would and checks what the chat screen shows and starts.
 * openChat builds the server, friendships and one incoming "hello", logs ME in and taps the lone
 * conversation. rows and texts flatten a list into text so whole conversations can be compared as
 * one string. Other test classes reuse openChat and rows.
 */
package com.torvano.benben380.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatBackend;
import com.easemob.chat.EMChatManager;
import com.easemob.easeui.widget.EaseChatMessageList;
import com.torvano.benben380.R;
import com.torvano.benben380.TestSupport;
import com.torvano.benben380.fragment.MessageFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** A one-to-one chat, opened from the conversation list. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
	static final String ME = "13800000001", FRIEND = "13800000002";

	@After
	public void close() {
		TestSupport.close();
	}

	/** ME is friends with FRIEND (and the others); FRIEND said "hello"; ME opens that conversation from the friends tab. */
	static ChatActivity openChat(String... others) {
		StandInServer server = TestSupport.freshServer();
		server.addMember(39, ME, TestSupport.PASSWORD, "", 5, 0);
		server.addMember(39, FRIEND, TestSupport.PASSWORD, "", 5, 0);
		EMChatBackend.befriend(ME, FRIEND);
		// Extra friends are only befriended and send nothing, so the conversation list still holds
		// exactly the one conversation with FRIEND.
		for (String friend : others) {
			server.addMember(39, friend, TestSupport.PASSWORD, "", 5, 0);
			EMChatBackend.befriend(ME, friend);
		}
		EMChatBackend.sendText(FRIEND, ME, "hello");
		MainActivity main = TestSupport.logIn(ME);
		main.findViewById(R.id.ll_friends_container).performClick();
		// The list is filled later, so the wait holds until it exists and shows that single
		// conversation before it is tapped.
		TestSupport.waitFor(() -> MainActivity.messageFragment.conversationListView != null
				&& MainActivity.messageFragment.conversationListView.getCount() == 1);
		MessageFragment list = MainActivity.messageFragment;
		shadowOf(list.conversationListView).performItemClick(0);
		// The tap only records an intent; TestSupport.open builds the chat screen from it.
		return TestSupport.open(shadowOf(main).getNextStartedActivity());
	}

	/** The texts of a list's rows, each row's texts joined by "|". */
	static String rows(ListView list) {
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Each row is built fresh with a null convertView, so reused views cannot carry text
			// from another row.
			out.append(texts(list.getAdapter().getView(i, null, list))).append('\n');
		}
		return out.toString();
	}

	/**
	 * Walks the view tree depth first and appends each TextView's text followed by "|"; a row
	 * whose name view reads 13800000002 and whose bubble reads hello gives "13800000002|hello|".
	 * Views that are neither TextView nor ViewGroup add nothing.
	 */
	static String texts(View view) {
		if (view instanceof TextView) {
			return ((TextView) view).getText() + "|";
		}
		StringBuilder out = new StringBuilder();
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				out.append(texts(group.getChildAt(i)));
			}
		}
		return out.toString();
	}

	@Test
	public void chatsWithAFriend() {
		ChatActivity chat = openChat();
		EaseChatMessageList messages = chat.findViewById(R.id.ease_message_list);
		((EditText) chat.findViewById(R.id.ease_chat_edit)).setText("hi there");
		chat.findViewById(R.id.ease_chat_send).performClick();
		EMChatBackend.sendText(FRIEND, ME, "how are you");
		TestSupport.waitFor(() -> messages.getAdapter().getCount() == 3);
		// Rows from FRIEND start with the sender's name, while ME's own sent row holds only its
		// text; the wait above lets all three messages arrive first.
		assertEquals(FRIEND + "|hello|\nhi there|\n" + FRIEND + "|how are you|\n", rows(messages));

		// a tap on the friend's name opens his profile

		((ViewGroup) messages.getAdapter().getView(0, null, messages)).getChildAt(0).performClick();
		Intent profile = shadowOf(chat).getNextStartedActivity();
		assertEquals(FriendsProfileActivity2.class.getName(), profile.getComponent().getClassName());
		assertEquals(FRIEND, profile.getStringExtra("username"));

		// extend items 11 (a video: the grid, whose first cell records one) and 12 (a file)
		chat.findViewById(R.id.ease_chat_more).performClick();
		View menu = chat.findViewById(R.id.ease_extend_menu);
		menu.findViewWithTag(11).performClick();
		// The video item starts its picker for a result, so the intent is taken from the
		// for-result queue.
		ImageGridActivity videos = TestSupport.open(shadowOf(chat).getNextStartedActivityForResult().intent);
		// The grid is the first child of the first child of the picker's content view.
		GridView grid = (GridView) ((ViewGroup) ((ViewGroup) videos.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
		assertTrue(texts(grid.getChildAt(0)).contains(videos.getString(R.string.all_shotVideo)));
		shadowOf(grid).performItemClick(0);
		assertEquals(RecorderVideoActivity.class.getName(), shadowOf(videos).getNextStartedActivity().getComponent().getClassName());
		menu.findViewWithTag(12).performClick();
		// Tag 12 starts a plain ACTION_PICK intent instead of an app screen.
		assertEquals(Intent.ACTION_PICK, shadowOf(chat).getNextStartedActivity().getAction());
	}

	@Test
	public void strangerBannerAndNoCallsOffline() {
		StandInServer server = TestSupport.freshServer();
		server.addMember(39, ME, TestSupport.PASSWORD, "", 5, 0);
		server.addMember(39, FRIEND, TestSupport.PASSWORD, "", 5, 0);
		TestSupport.logIn(ME);
		// as the say-hello screen opens a chat with someone who is not a friend yet
		ChatActivity chat = TestSupport.open(new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
				.putExtra("userId", FRIEND).putExtra("Tag", "0").putExtra("member_name", FRIEND));
		assertEquals(View.VISIBLE, chat.findViewById(R.id.robot_chatroom_layout).getVisibility());
		assertEquals(chat.getString(R.string.not_friend), ((TextView) chat.findViewById(R.id.robot_chatroom_name)).getText());
		chat.findViewById(R.id.robot_chatroom_invite).performClick();
		Intent invite = shadowOf(chat).getNextStartedActivity();
		assertEquals(AddContactActivity.class.getName(), invite.getComponent().getClassName());
		assertEquals(FRIEND, invite.getStringExtra("member_name"));

		// Logging out of the chat service is what makes the next tap fail with the not-connected
		// toast.
		EMChatManager.getInstance().logout(false, null);
		chat.findViewById(R.id.ease_extend_menu).findViewWithTag(13).performClick();
		assertEquals(chat.getString(R.string.not_connect_to_server), ShadowToast.getTextOfLatestToast());
	}
}
