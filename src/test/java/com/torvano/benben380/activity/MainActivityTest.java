/*
 * Robolectric tests of the main screen after login: the four bottom tabs, the unread message
 * badge, a pushed notice that marks the platform tab, and forced log out on two chat disconnect
 * codes. logIn resets the server with one member and logs in through TestSupport. shows searches
 * the fragment container for a view with the given text and requires it to be visible, so text
 * inside a hidden tab does not count.
 */
package com.torvano.benben380.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.easemob.chat.EMChatBackend;
import com.torvano.benben380.R;
import com.torvano.benben380.TestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The main screen: its four tabs, the unread badge, the platform notice, and the forced log out. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private static final String NAME = "13800000001";

	@After
	public void closeDb() {
		TestSupport.close();
	}

	private static MainActivity logIn() {
		TestSupport.freshServer().addMember(TestSupport.STORE_ID, NAME, TestSupport.PASSWORD, "", 5, 0);
		return TestSupport.logIn(NAME);
	}

	private static boolean shows(MainActivity main, String text) {
		// TestSupport.find yields null when no view with the text exists, which shows treats as
		// not shown.
		View view = TestSupport.find(main.findViewById(R.id.fl_fragment_container), text);
		return view != null && view.isShown();
	}

	@Test
	public void theFourTabsShowTheirContent() {
		MainActivity main = logIn();
		// The phone tab's content is attached asynchronously, so the test waits for its single
		// child first.
		TestSupport.waitFor(() -> ((ViewGroup) main.findViewById(R.id.phone_content)).getChildCount() == 1);
		assertTrue(shows(main, "通话记录"));

		// A message from another account raises the badge to 1, and opening the friends tab must
		// then show the text and set currentTab to 1.
		EMChatBackend.sendText("13800000002", NAME, "hello");
		TextView badge = (TextView) main.findViewById(R.id.unread_label);
		TestSupport.waitFor(() -> badge.isShown() && "1".equals(badge.getText().toString()));
		main.findViewById(R.id.ll_friends_container).performClick();
		TestSupport.waitFor(() -> shows(main, "hello"));
		assertEquals(1, main.currentTab);

		main.findViewById(R.id.ll_platform_container).performClick();
		TestSupport.waitFor(() -> shows(main, "平台公告"));
		assertTrue(shows(main, "在线客服"));

		main.findViewById(R.id.ll_person_container).performClick();
		// The personal tab is expected to show 5.00, matching the 5 passed to addMember, together
		// with the user name.
		TestSupport.waitFor(() -> shows(main, "5.00"));
		assertTrue(shows(main, NAME));
	}

	@Test
	public void aPushedNoticeMarksThePlatformTab() {
		MainActivity main = logIn();
		// The broadcast carries the push library's notification action with an alert extra, as a
		// delivered notice would.
		main.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED).putExtra(JPushInterface.EXTRA_ALERT, "新公告"));
		TestSupport.waitFor(() -> main.platformBadge.getVisibility() == View.VISIBLE);
		assertTrue(main.platformFragment.refreshing);
		main.findViewById(R.id.ll_platform_container).performClick();
		// Tapping the platform tab hides the badge at once, with no wait needed.
		assertEquals(View.GONE, main.platformBadge.getVisibility());
	}

	@Test
	public void forcedLogOutWhenLoggedInElsewhereOrRemoved() {
		// The two arrays are paired by index: disconnect code -1014 expects the first title and
		// -1023 the second.
		int[] errors = { -1014, -1023 };
		String[] titles = { "下线通知", "移除通知" };
		for (int i = 0; i < errors.length; i++) {
			// Each round logs in again from a fresh server, so each code is tested on a new main
			// screen.
			MainActivity main = logIn();
			EMChatBackend.disconnect(errors[i]);
			// The disconnect restarts MainActivity, and the new instance shows the dialog whose
			// positive button leads to LoginActivity.
			MainActivity again = TestSupport.open(TestSupport.waitForStart(main));
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertNotNull(dialog);
			assertEquals(titles[i], shadowOf(dialog).getTitle().toString());
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			assertEquals(LoginActivity.class.getName(), TestSupport.waitForStart(again).getComponent().getClassName());
		}
	}
}
