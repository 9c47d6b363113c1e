/*
 * Covers the long-press menu on a chat message. pick long-presses the first message's bubble,
 * opens the menu screen from the recorded for-result intent and taps the named button. It then
 * hands that screen's result back to the chat by hand, since Robolectric does not deliver it on
 * its own. The test reuses ChatActivityTest.openChat and runs copy, forward and delete in that
 * order.
 */
package com.torvano.benben380.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.easemob.chat.EMMessage;
import com.easemob.easeui.widget.EaseChatMessageList;
import com.torvano.benben380.R;
import com.torvano.benben380.TestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Long-pressing a message offers copy, delete and forward, which the chat carries out. */
@RunWith(RobolectricTestRunner.class)
public class ContextMenuActivityTest {

	@After
	public void close() {
		TestSupport.close();
	}

	/** Long-presses the first message's bubble, picks the menu entry labelled so, and hands the choice back to the chat. */
	static void pick(ChatActivity chat, String label) {
		EaseChatMessageList messages = chat.findViewById(R.id.ease_message_list);
		((ViewGroup) messages.getAdapter().getView(0, null, messages)).getChildAt(1).performLongClick();
		Intent request = shadowOf(chat).getNextStartedActivityForResult().intent;
		ContextMenuActivity menu = TestSupport.open(request);
		button((ViewGroup) menu.findViewById(android.R.id.content), label).performClick();
		ShadowActivity shadow = shadowOf(menu);
		// Without receiveResult the chat would never see which entry was picked, and nothing would
		// be copied, forwarded or deleted.
		shadowOf(chat).receiveResult(request, shadow.getResultCode(), shadow.getResultIntent());
	}

	/**
	 * Searches depth first and returns the first Button whose text equals label exactly, or null
	 * when no button matches.
	 */
	static Button button(ViewGroup group, String label) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (child instanceof Button && label.equals(((Button) child).getText().toString())) {
				return (Button) child;
			}
			// A match inside a nested group is searched for again to be returned, so the result is
			// that group's first match.
			if (child instanceof ViewGroup && button((ViewGroup) child, label) != null) {
				return button((ViewGroup) child, label);
			}
		}
		return null;
	}

	@Test
	public void copiesForwardsAndDeletesAMessage() {
		ChatActivity chat = ChatActivityTest.openChat();
		EaseChatMessageList messages = chat.findViewById(R.id.ease_message_list);
		EMMessage hello = messages.getItem(0);

		pick(chat, "复制");
		ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("hello", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

		// Forwarding only starts ForwardMessageActivity with the message id;
		// ForwardMessageActivityTest covers the rest.
		pick(chat, "转发");
		Intent forward = shadowOf(chat).getNextStartedActivity();
		assertEquals(ForwardMessageActivity.class.getName(), forward.getComponent().getClassName());
		assertEquals(hello.getMsgId(), forward.getStringExtra("forward_msg_id"));

		// Delete comes last because pick always acts on row 0, and after it the list holds no
		// message to press.
		pick(chat, "删除");
		assertEquals(0, messages.getAdapter().getCount());
	}
}
