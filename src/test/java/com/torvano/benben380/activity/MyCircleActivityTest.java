/*
 * Robolectric test of the My posts screen, reached from the friends-circle feed. It must list only
 * the current user's posts, newest first, and open a post's details. tapRow turns a data position
 * into a list row by adding the header count, clicks it, and returns the intent that was started.
 * Seeding members and opening the feed are left to FriendsCircleActivityTest.
 */
package com.torvano.benben380.activity;

import static com.torvano.benben380.activity.FriendsCircleActivityTest.FRIEND;
import static com.torvano.benben380.activity.FriendsCircleActivityTest.ME;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.torvano.benben380.R;
import com.torvano.benben380.TestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyCircleActivityTest {
	@After
	public void close() {
		TestSupport.close();
	}

	/** Taps the list row of the given data position as the user does. */
	static Intent tapRow(ListView list, int position) {
		// Header views take the first rows, so with one header, data position 1 is row 2.
		int row = position + list.getHeaderViewsCount();
		list.performItemClick(list.getAdapter().getView(row, null, list), row, 0);
		// The list's context is taken to be the hosting activity, whose next started intent is
		// awaited.
		return TestSupport.waitForStart((android.app.Activity) list.getContext());
	}

	@Test
	public void showsOnlyMyPostsAndOpensOne() {
		FriendsCircleActivityTest.members(1);
		TestSupport.post("api_friendgroup", "set_info", "membername", ME, "storeid", "39", "dynamic", "mine 1");
		TestSupport.post("api_friendgroup", "set_info", "membername", ME, "storeid", "39", "dynamic", "mine 2");
		FriendsCircleActivity feed = FriendsCircleActivityTest.openFeed();
		// The feed must show 3 posts while My posts shows 2, so one feed post belongs to someone
		// else and must be filtered out.
		TestSupport.waitFor(() -> FriendsCircleActivity.friendsAdapter.getCount() == 3);
		feed.findViewById(R.id.my_circle_avatar).performClick();
		MyCircleActivity mine = TestSupport.open(TestSupport.waitForStart(feed));
		TestSupport.waitFor(() -> MyCircleActivity.adapter.getCount() == 2);
		// Row 0 holds the later post, so posts are listed newest first.
		assertEquals("mine 2", FriendsCircleActivityTest.text(FriendsCircleActivityTest.row(mine.listView, 0), R.id.name));
		Intent details = tapRow(mine.listView, 1);
		// Details opened from My posts carry the Tag extra "0".
		assertEquals("0", details.getStringExtra("Tag"));
		assertEquals("mine 1", TestSupport.<MyCircleDetailsActivity>open(details).<android.widget.TextView>findViewById(R.id.speak_content).getText().toString());
	}
}
