/*
 * Robolectric tests of a post's details screen opened from My posts: liking, commenting, replying
 * to a comment, opening the photo viewer, deleting, and the empty-comment check. openDetails seeds
 * one post with a photo by ME and one comment by FRIEND through the server API, then walks feed,
 * My posts and row 0. Server effects are checked by polling myPosts, the raw response of the
 * own-posts query, for JSON fragments.
 */
package com.torvano.benben380.activity;

import static com.torvano.benben380.activity.FriendsCircleActivityTest.FRIEND;
import static com.torvano.benben380.activity.FriendsCircleActivityTest.ME;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.torvano.benben380.R;
import com.torvano.benben380.TestSupport;
import com.torvano.benben380.image.ImagePagerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyCircleDetailsActivityTest {
	@After
	public void close() {
		TestSupport.close();
	}

	/** ME's post with a photo and FRIEND's comment on it, opened from the feed through My posts. */
	static MyCircleDetailsActivity openDetails() {
		FriendsCircleActivityTest.members(0);
		TestSupport.post("api_friendgroup", "set_info", "membername", ME, "storeid", "39", "dynamic", "mine", "photos", FriendsCircleActivityTest.PNG);
		TestSupport.post("api_friendgroup", "comment", "membername", FRIEND, "friendid", "3", "tag", "insert", "content", "first");
		FriendsCircleActivity feed = FriendsCircleActivityTest.openFeed();
		// Only ME's one post is expected in the feed before My posts is opened.
		TestSupport.waitFor(() -> FriendsCircleActivity.friendsAdapter.getCount() == 1);
		feed.findViewById(R.id.my_circle_avatar).performClick();
		MyCircleActivity mine = TestSupport.open(TestSupport.waitForStart(feed));
		TestSupport.waitFor(() -> MyCircleActivity.adapter.getCount() == 1);
		// The details intent comes from tapping the only row in My posts.
		return TestSupport.open(MyCircleActivityTest.tapRow(mine.listView, 0));
	}

	/**
	 * The raw response text is returned, so callers match JSON fragments as substrings.
	 */
	static String myPosts() {
		return TestSupport.post("api_friendgroup", "get_info", "membername", ME, "tag", "me");
	}

	@Test
	public void likesCommentsRepliesAndDeletes() {
		MyCircleDetailsActivity details = openDetails();
		details.findViewById(R.id.span_like).performClick();
		// A single like must raise the stored likecount to 1.
		TestSupport.waitFor(() -> myPosts().contains("\"likecount\":1"));
		((EditText) details.findViewById(R.id.circle_discuss_view)).setText("nice");
		details.findViewById(R.id.pop_backto).performClick();
		TestSupport.waitFor(() -> myPosts().contains("\"content\":\"nice\""));
		ListView comments = details.findViewById(R.id.listview_Comment);
		// Tapping an existing comment's text starts a reply to that comment's author.
		comments.getAdapter().getView(0, null, comments).findViewById(R.id.tv_comment_content).performClick();
		((EditText) details.findViewById(R.id.et_reply)).setText("thanks");
		details.findViewById(R.id.btn_comment_send).performClick();
		// The stored reply names its target through by_name, here FRIEND, the seeded comment's
		// author.
		TestSupport.waitFor(() -> myPosts().contains("\"by_name\":\"" + FRIEND));

		GridView grid = details.findViewById(R.id.speak_pic);
		// Tapping the first photo must start ImagePagerActivity.
		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
		assertEquals(ImagePagerActivity.class.getName(), TestSupport.waitForStart(details).getComponent().getClassName());
		details.findViewById(R.id.span_del).performClick();
		// Deleting asks for confirmation, and the positive button confirms.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The post is gone once the own-posts response no longer contains its text.
		TestSupport.waitFor(() -> !myPosts().contains("mine"));
		assertTrue(details.isFinishing());
		// After deletion the screen finishes and the static MyCircleActivity.adapter must be
		// empty.
		assertEquals(0, MyCircleActivity.adapter.getCount());
	}

	@Test
	public void checks() {
		MyCircleDetailsActivity details = openDetails();
		// With the comment field left empty, sending shows the prompt toast.
		details.findViewById(R.id.pop_backto).performClick();
		assertEquals("随便说两句吧!!!！", ShadowToast.getTextOfLatestToast());
	}
}
