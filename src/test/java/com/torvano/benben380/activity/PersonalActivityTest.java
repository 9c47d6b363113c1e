package com.torvano.benben380.activity;

import static com.torvano.benben380.activity.FriendsCircleActivityTest.FRIEND;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.torvano.benben380.R;
import com.torvano.benben380.TestSupport;

import me.maxwin.view.XListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PersonalActivityTest {
	@After
	public void close() {
		TestSupport.close();
	}

	@Test
	public void showsAFriendsPostsFromTheFeed() {
		FriendsCircleActivityTest.members(2);
		FriendsCircleActivity feed = FriendsCircleActivityTest.openFeed();
		TestSupport.waitFor(() -> FriendsCircleActivity.friendsAdapter.getCount() == 2);
		FriendsCircleActivityTest.row(feed.listView, 0).findViewById(R.id.app_dynamic_head).performClick();
		PersonalActivity personal = TestSupport.open(TestSupport.waitForStart(feed));
		TextView name = personal.findViewById(R.id.txt_circle_name);
		TestSupport.waitFor(() -> PersonalActivity.dynamicAdapter != null && PersonalActivity.dynamicAdapter.getCount() == 2
				&& name.getText().length() > 0);
		assertEquals(FRIEND, name.getText().toString());
		assertEquals(View.GONE, personal.findViewById(R.id.txt_personal_hint).getVisibility());
		Intent details = MyCircleActivityTest.tapRow(personal.findViewById(R.id.listView), 0);
		assertEquals("1", details.getStringExtra("Tag"));
		assertEquals("post 2", TestSupport.<MyCircleDetailsActivity>open(details).<TextView>findViewById(R.id.speak_content).getText().toString());

		// a load-more that can't reach the server stops and takes back its page
		XListView list = personal.findViewById(R.id.listView);
		String proxyPort = System.getProperty("http.proxyPort");
		System.setProperty("http.proxyPort", "1");
		try {
			list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
			TestSupport.waitFor(() -> !XListView.loadMore);
		} finally {
			System.setProperty("http.proxyPort", proxyPort);
		}
		assertEquals(1, personal.pageCount);
	}
}
