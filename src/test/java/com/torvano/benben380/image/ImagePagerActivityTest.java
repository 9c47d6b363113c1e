/*
 * Opens a friends-circle post with two photos in the full-screen pager, then checks the pager's
 * position counter and that a tap closes it. The post is set up through TestSupport and the feed
 * is opened. Clicking the second grid photo starts ImagePagerActivity, and TestSupport.close after
 * each test tears the shared setup down.
 */
package com.torvano.benben380.image;

import static com.torvano.benben380.activity.FriendsCircleActivityTest.FRIEND;
import static com.torvano.benben380.activity.FriendsCircleActivityTest.PNG;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.TextView;

import com.torvano.benben380.R;
import com.torvano.benben380.TestSupport;
import com.torvano.benben380.activity.FriendsCircleActivity;
import com.torvano.benben380.activity.FriendsCircleActivityTest;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImagePagerActivityTest {
	@After
	public void close() {
		TestSupport.close();
	}

	@Test
	public void showsAPostsPhotosAndClosesOnTap() {
		FriendsCircleActivityTest.members(0);
		// The photos value joins two copies of the same image with a comma, so the post's grid has
		// two cells.
		TestSupport.post("api_friendgroup", "set_info", "membername", FRIEND, "storeid", "39", "dynamic", "two", "photos", PNG + "," + PNG);
		FriendsCircleActivity feed = FriendsCircleActivityTest.openFeed();
		TestSupport.waitFor(() -> FriendsCircleActivity.friendsAdapter.getCount() == 1);
		GridView grid = FriendsCircleActivityTest.row(feed.findViewById(R.id.circle_list), 0).findViewById(R.id.bean_img);
		// Clicking position 1, the second photo, makes the pager open on that photo, so the
		// counter reads 2/2 rather than 1/2.
		grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 0);
		ImagePagerActivity pager = TestSupport.open(TestSupport.waitForStart(feed));
		TextView counter = pager.findViewById(R.id.text);
		assertEquals("2/2", counter.getText().toString());
		pager.viewPager.setCurrentItem(0);
		assertEquals("1/2", counter.getText().toString());
		// A down and an up at the same point 50 ms apart make a single tap. Idling the main looper
		// for a second lets any delayed tap handling run before isFinishing is checked.
		pager.findViewById(R.id.image).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		pager.findViewById(R.id.image).dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 5, 5, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(pager.isFinishing());
	}
}
