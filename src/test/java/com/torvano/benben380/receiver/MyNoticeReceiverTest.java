/*
 * Sends JPush broadcasts to the app and checks what the notice receiver does with them. A received
 * notification is stored in the local notice table and makes the main screen's platform icon
 * visible. An opened notification starts the notice detail screen when its extras carry a URL, or
 * the notice list when the URL is empty. Each broadcast goes through the application, so it
 * reaches whichever receiver is registered for that action and category.
 */
package com.torvano.benben380.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.torvano.benben380.R;
import com.torvano.benben380.TestSupport;
import com.torvano.benben380.activity.MainActivity;
import com.torvano.benben380.activity.NoticeActivity;
import com.torvano.benben380.activity.NoticeDetailActivity;
import com.torvano.benben380.cache.BenBenDbManager;
import com.torvano.benben380.domain.NoticePsBean;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A push arriving through JPush's broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class MyNoticeReceiverTest {

	@After
	public void close() {
		TestSupport.close();
	}

	/** A JPush broadcast for this app, as the push service sends it. */
	static Intent push(String action, String extras) {
		// The category is the app's package name and the extras are a JSON string, the way JPush
		// puts them.
		return new Intent(action).addCategory("com.torvano.benben380").putExtra(JPushInterface.EXTRA_EXTRA, extras);
	}

	@Test
	public void savesAReceivedNoticeAndOpensItsScreen() {
		TestSupport.freshServer().addMember(TestSupport.STORE_ID, "13800000001", TestSupport.PASSWORD, "", 5, 0);
		MainActivity main = TestSupport.logIn("13800000001");
		Application app = RuntimeEnvironment.getApplication();
		// The extras give the title and the link. The alert text comes from EXTRA_ALERT and the id
		// 7 from EXTRA_NOTIFICATION_ID.
		app.sendBroadcast(push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"ps_id\":\"1\",\"push_time\":\"1700000000\","
				+ "\"push_title\":\"新品\",\"push_img\":\"\",\"url\":\"http://203.0.113.10/news.html\",\"type\":\"1\"}")
				.putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7).putExtra(JPushInterface.EXTRA_ALERT, "新品上架"));
		// Waiting for the icon to show is how the test knows the broadcast was handled before it
		// reads the database.
		TestSupport.waitFor(() -> main.findViewById(R.id.platform_img_icon).getVisibility() == View.VISIBLE);
		List<NoticePsBean> saved = BenBenDbManager.getInstance().loadNotices();
		assertEquals(1, saved.size());
		assertEquals("新品", saved.get(0).pushTitle);
		assertEquals("新品上架", saved.get(0).noticeAlert);
		// The int id 7 is stored as the string "7".
		assertEquals("7", saved.get(0).noticeId);

		app.sendBroadcast(push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"url\":\"http://203.0.113.10/news.html\"}"));
		Intent opened = TestSupport.waitForStart(main);
		assertEquals(NoticeDetailActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("http://203.0.113.10/news.html", opened.getStringExtra("url"));
		// An empty url leads to the notice list instead of the detail screen.
		app.sendBroadcast(push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"url\":\"\"}"));
		assertEquals(NoticeActivity.class.getName(), TestSupport.waitForStart(main).getComponent().getClassName());
	}
}
