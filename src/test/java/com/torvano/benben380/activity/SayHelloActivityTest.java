/*
 * Opens the stranger card of the girl nearby. It reuses PeopleNearbyActivityTest's members and
 * places, and gives the girl one post with a picture. From the card the first test opens her posts
 * page and then the greeting chat. The second test shows that tapping the avatar asks for one to
 * be set.
 */
package com.torvano.benben380.activity;

import static com.torvano.benben380.activity.PeopleNearbyActivityTest.GIRL;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torvano.benben380.R;
import com.torvano.benben380.TestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SayHelloActivityTest {
	@After
	public void close() {
		TestSupport.close();
	}

	/** The stranger card of the girl nearby, opened from the nearby list. */
	static SayHelloActivity openCard() {
		PeopleNearbyActivityTest.neighbours();
		// Gives GIRL one post with a picture, so the card has an image to show and her posts page
		// has one entry.
		TestSupport.post("api_friendgroup", "set_info", "membername", GIRL, "storeid", "39", "dynamic", "sunny", "photos", FriendsCircleActivityTest.PNG);
		PeopleNearbyActivity nearby = PeopleNearbyActivityTest.openNearby();
		ListView list = nearby.findViewById(R.id.lv_nearby_list);
		TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		// Row 0 is the girl, the nearer of the two.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		Intent card = TestSupport.waitForStart(nearby);
		// The card is opened with Tag "2".
		assertEquals("2", card.getStringExtra("Tag"));
		return TestSupport.open(card);
	}

	@Test
	public void showsAStrangerAndSaysHello() {
		SayHelloActivity card = openCard();
		assertEquals("Lily", ((TextView) card.findViewById(R.id.nick_name)).getText().toString());
		// About 140 m separate the girl's place from ME's fix, shown as within 140 metres.
		assertEquals("140米以内", ((TextView) card.findViewById(R.id.greet_distance)).getText().toString());
		assertEquals(View.VISIBLE, card.findViewById(R.id.greet_gender).getVisibility());
		TestSupport.waitFor(() -> ((ImageView) card.findViewById(R.id.moments_img1)).getDrawable() != null);

		card.findViewById(R.id.personal_layout).performClick();
		PersonalActivity posts = TestSupport.open(TestSupport.waitForStart(card));
		// For a stranger the hint is shown, while PersonalActivityTest expects it hidden for a
		// friend.
		assertEquals(View.VISIBLE, posts.findViewById(R.id.txt_personal_hint).getVisibility());
		TestSupport.waitFor(() -> PersonalActivity.dynamicAdapter != null && PersonalActivity.dynamicAdapter.getCount() == 1);

		assertEquals("打招呼", ((TextView) card.findViewById(R.id.btn_chat)).getText().toString());
		card.findViewById(R.id.btn_chat).performClick();
		Intent chat = TestSupport.waitForStart(card);
		assertEquals(GIRL, chat.getStringExtra("userId"));
		// The chat is started for the girl with Tag "0" and the neaysay flag set.
		assertEquals("0", chat.getStringExtra("Tag"));
		assertTrue(chat.getBooleanExtra("neaysay", false));
	}

	@Test
	public void checks() {
		SayHelloActivity card = openCard();
		// ME has no avatar, so tapping it shows a toast asking for one.
		card.findViewById(R.id.avatar).performClick();
		assertEquals("请设置头像", ShadowToast.getTextOfLatestToast());
	}
}
