/*
 * Tests the friends-circle feed opened from the Me tab. members seeds two befriended members and
 * FRIEND's posts through the API, and openFeed logs ME in and opens the feed. row skips the list's
 * header views. The tests cover paging, likes, comments, replies, opening profiles and images,
 * deleting, pull to refresh, the offline cache and the input checks, waiting on the server API or
 * the local database as each action ends.
 */
package com.torvano.benben380.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatBackend;
import com.torvano.benben380.R;
import com.torvano.benben380.TestSupport;
import com.torvano.benben380.cache.BenBenDbManager;
import com.torvano.benben380.image.ImagePagerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import me.maxwin.view.XListView;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class FriendsCircleActivityTest {
	public static final String ME = "13800000001", FRIEND = "13800000002";
	/**
	 * A base64 string sent as a post's photos field so the post shows an image grid.
	 */
	public static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";

	@After
	public void close() {
		TestSupport.close();
	}

	/** Two members who are chat contacts, FRIEND with the given number of posts. */
	public static void members(int friendPosts) {
		StandInServer server = TestSupport.freshServer();
		server.addMember(39, ME, TestSupport.PASSWORD, "", 0, 0);
		server.addMember(39, FRIEND, TestSupport.PASSWORD, "", 0, 0);
		EMChatBackend.befriend(ME, FRIEND);
		for (int i = 1; i <= friendPosts; i++) {
			// Posts are created in order, so the highest-numbered post is the newest.
			TestSupport.post("api_friendgroup", "set_info", "membername", FRIEND, "storeid", "39", "dynamic", "post " + i);
		}
	}

	/** Logs ME in and opens the feed from the Me tab. */
	public static FriendsCircleActivity openFeed() {
		MainActivity main = TestSupport.logIn(ME);
		main.findViewById(R.id.ll_person_container).performClick();
		TestSupport.waitFor(() -> main.findViewById(R.id.sign_in_layout) != null);
		main.findViewById(R.id.sign_in_layout).performClick();
		return TestSupport.open(TestSupport.waitForStart(main));
	}

	public static View row(XListView list, int row) {
		// Adds the header count because adapter positions include the headers while row numbers
		// here do not.
		return list.getAdapter().getView(row + list.getHeaderViewsCount(), null, list);
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void showsFriendsPostsAndLoadsMore() {
		members(16);
		FriendsCircleActivity feed = openFeed();
		XListView list = feed.listView;
		// The first page holds 15 of the 16 posts, newest first, so row 0 is "post 16".
		TestSupport.waitFor(() -> FriendsCircleActivity.friendsAdapter.getCount() == 15);
		assertEquals("post 16", text(row(list, 0), R.id.tv_app_dynamic_content));
		HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
		// The adapter's last view is the footer, and clicking it loads the next page, bringing in
		// "post 1" as row 15.
		adapter.getView(adapter.getCount() - 1, null, list).performClick();
		TestSupport.waitFor(() -> FriendsCircleActivity.friendsAdapter.getCount() == 16);
		assertEquals("post 1", text(row(list, 15), R.id.tv_app_dynamic_content));
		// The cache is written apart from the list, so it is awaited on its own.
		TestSupport.waitFor(() -> BenBenDbManager.getInstance().loadFriendsCircleDynamics().size() == 16);
	}

	@Test
	public void likesCommentsDeletesAndOpens() {
		members(1);
		TestSupport.post("api_friendgroup", "set_info", "membername", ME, "storeid", "39", "dynamic", "mine", "photos", PNG);
		// the friend's post has id 3 (after the two members)
		TestSupport.post("api_friendgroup", "comment", "membername", FRIEND, "friendid", "3", "tag", "insert", "content", "first");
		FriendsCircleActivity feed = openFeed();
		XListView list = feed.listView;
		TestSupport.waitFor(() -> FriendsCircleActivity.friendsAdapter.getCount() == 2);
		// ME's own post "mine" is newer, so it is row 0 and the friend's post is row 1.
		View friends = row(list, 1);
		friends.findViewById(R.id.ll_praise).performClick();
		assertEquals("1", text(friends, R.id.praiseCount));
		TestSupport.waitFor(() -> TestSupport.post("api_friendgroup", "get_info", "membername", ME, "tag", "friend").contains("\"likecount\":1"));
		// This opens the comment box for the friend's post; the comment is then checked on the
		// server under FRIEND's own posts.
		friends.findViewById(R.id.praiseLayout).performClick();
		((EditText) feed.findViewById(R.id.et_comment)).setText("nice");
		feed.findViewById(R.id.bt_comment_send).performClick();
		TestSupport.waitFor(() -> TestSupport.post("api_friendgroup", "get_info", "membername", FRIEND, "tag", "me").contains("\"content\":\"nice\""));
		ListView comments = (ListView) friends.findViewById(R.id.commentListView);
		// Tapping a commenter's name starts a reply, which goes through the second input and send
		// button.
		comments.getAdapter().getView(0, null, comments).findViewById(R.id.tv_dynamic_comment_name).performClick();
		((EditText) feed.findViewById(R.id.faceEditText)).setText("thanks");
		feed.findViewById(R.id.sendBtn).performClick();
		TestSupport.waitFor(() -> TestSupport.post("api_friendgroup", "get_info", "membername", FRIEND, "tag", "me").contains("\"by_name\":\"" + FRIEND));
		friends.findViewById(R.id.app_dynamic_head).performClick();
		assertEquals(FRIEND, TestSupport.waitForStart(feed).getStringExtra("membername"));

		View mine = row(list, 0);
		GridView grid = (GridView) mine.findViewById(R.id.bean_img);
		// Tapping the first image of ME's post opens the image pager.
		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
		Intent pager = TestSupport.waitForStart(feed);
		assertEquals(ImagePagerActivity.class.getName(), pager.getComponent().getClassName());
		mine.findViewById(R.id.deleteLayout).performClick();
		// Deleting asks for confirmation first; after the positive button, the server loses "mine"
		// and the feed keeps one post.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		TestSupport.waitFor(() -> !TestSupport.post("api_friendgroup", "get_info", "membername", ME, "tag", "me").contains("mine"));
		assertEquals(1, FriendsCircleActivity.friendsAdapter.getCount());
	}

	@Test
	public void refreshesAndReadsTheCacheOffline() {
		members(1);
		FriendsCircleActivity feed = openFeed();
		XListView list = feed.listView;
		TestSupport.waitFor(() -> FriendsCircleActivity.friendsAdapter.getCount() == 1);
		TestSupport.post("api_friendgroup", "set_info", "membername", FRIEND, "storeid", "39", "dynamic", "post 2");
		// A drag from y 10 to y 400 pulls the list down far enough to refresh, which brings "post
		// 2" to the top.
		list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		list.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 400, 0));
		list.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, 400, 0));
		TestSupport.waitFor(() -> FriendsCircleActivity.friendsAdapter.getCount() == 2);
		assertEquals("post 2", text(row(list, 0), R.id.tv_app_dynamic_content));
		TestSupport.waitFor(() -> BenBenDbManager.getInstance().loadFriendsCircleDynamics().size() == 2);

		shadowOf((ConnectivityManager) feed.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
		// A new feed screen built offline fills itself from the two cached posts and uses a
		// different row layout for them.
		FriendsCircleActivity offline = Robolectric.buildActivity(FriendsCircleActivity.class).setup().get();
		TestSupport.waitFor(() -> offline.imageLoader != null);
		assertEquals(2, offline.imageLoader.getCount());
		assertEquals("post 2", text(row(offline.listView, 0), R.id.item_friends_circle_info_tv));
	}

	@Test
	public void checks() {
		members(1);
		FriendsCircleActivity feed = openFeed();
		TestSupport.waitFor(() -> FriendsCircleActivity.friendsAdapter.getCount() == 1);
		row(feed.listView, 0).findViewById(R.id.praiseLayout).performClick();
		// Sending an empty comment is refused with a toast.
		feed.findViewById(R.id.bt_comment_send).performClick();
		assertEquals("随便说两句吧!!!！", ShadowToast.getTextOfLatestToast());
		shadowOf((ConnectivityManager) feed.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
		// With the network off, a like is refused with the network toast.
		row(feed.listView, 0).findViewById(R.id.ll_praise).performClick();
		assertEquals(feed.getString(R.string.network_not_useable), ShadowToast.getTextOfLatestToast());
	}
}
