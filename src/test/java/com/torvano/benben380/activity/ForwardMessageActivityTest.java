/*
 * Forwards the friend's "hello" to a second friend, OTHER. The test long-presses the message and
 * picks forward, taps OTHER in the contact picker and confirms the dialog. It then opens the
 * resulting chat and checks that it holds the forwarded message.
 */
package com.torvano.benben380.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.easemob.easeui.domain.EaseUser;
import com.easemob.easeui.widget.EaseChatMessageList;
import com.torvano.benben380.BenBenHelper;
import com.torvano.benben380.R;
import com.torvano.benben380.TestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Forwarding a message to another friend. */
@RunWith(RobolectricTestRunner.class)
public class ForwardMessageActivityTest {
	static final String OTHER = "13800000003";

	@After
	public void close() {
		TestSupport.close();
	}

	@Test
	public void forwardsAMessageToAnotherFriend() {
		ChatActivity chat = ChatActivityTest.openChat(OTHER);
		String helloId = ((EaseChatMessageList) chat.findViewById(R.id.ease_message_list)).getItem(0).getMsgId();
		ContextMenuActivityTest.pick(chat, "转发");
		Intent request = shadowOf(chat).getNextStartedActivity();
		// The picker lists the helper's contacts, so OTHER must be among them before the picker is
		// built.
		TestSupport.waitFor(() -> BenBenHelper.getInstance().getContacts().containsKey(OTHER));

		ForwardMessageActivity pick = TestSupport.open(request);
		ListView list = pick.findViewById(R.id.list);
		int position = 0;
		// Scans the adapter for OTHER's row because the list order is not fixed.
		while (!OTHER.equals(((EaseUser) list.getAdapter().getItem(position)).getUsername())) {
			position++;
		}
		shadowOf(list).performItemClick(position);
		ViewGroup dialog = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
		// The confirmation dialog's "确定" button is found by its text, using the button search from
		// ContextMenuActivityTest.
		ContextMenuActivityTest.button(dialog, "确定").performClick();
		Intent next = shadowOf(pick).getNextStartedActivity();
		assertEquals(OTHER, next.getStringExtra("userId"));
		assertEquals(helloId, next.getStringExtra("forward_msg_id"));

		ChatActivity forwarded = TestSupport.open(next);
		EaseChatMessageList messages = forwarded.findViewById(R.id.ease_message_list);
		// The forwarded copy is ME's own message, so its row holds only its text, with no sender
		// name.
		assertEquals("hello|\n", ChatActivityTest.rows(messages));
	}
}
