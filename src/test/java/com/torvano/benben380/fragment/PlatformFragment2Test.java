/*
 * Tests the platform tab's system notices, both online and offline. Online, the test server
 * supplies one notice image, and clicking it opens SysNoticeDetailActivity, whose WebView loads
 * the article page. Offline, a notice saved in BenBenDbManager with an empty link is shown from
 * the cache. Clicking it then toasts about the network, and once the network is back it toasts
 * that there is no link.
 */
package com.torvano.benben380.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.torvano.benben380.R;
import com.torvano.benben380.TestSupport;
import com.torvano.benben380.activity.MainActivity;
import com.torvano.benben380.activity.SysNoticeDetailActivity;
import com.torvano.benben380.cache.BenBenDbManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The platform tab's system notices. */
@RunWith(RobolectricTestRunner.class)
public class PlatformFragment2Test {
	static final String ME = "13800000001";

	@After
	public void close() {
		TestSupport.close();
	}

	static MainActivity logIn() {
		// The member joins TestSupport.STORE_ID, the store whose notices the tab loads.
		TestSupport.freshServer().addMember(TestSupport.STORE_ID, ME, TestSupport.PASSWORD, "", 5, 0);
		return TestSupport.logIn(ME);
	}

	@Test
	public void showsTheSystemNoticesAndOpensOne() {
		MainActivity main = logIn();
		main.findViewById(R.id.ll_platform_container).performClick();
		// The notice_empty text is used as the signal that loading has finished.
		TestSupport.waitFor(() -> "平台公告".equals(((TextView) main.findViewById(R.id.notice_empty)).getText().toString()));
		ListView list = (ListView) main.findViewById(R.id.lv_notice);
		assertEquals(1, list.getAdapter().getCount());
		// Each adapter item is the notice's image URL string.
		assertEquals("http://203.0.113.10/data/upload/shop/common/notice1.png", list.getAdapter().getItem(0));
		shadowOf(list).performItemClick(0);
		SysNoticeDetailActivity detail = TestSupport.open(TestSupport.waitForStart(main));
		assertEquals("系统公告", ((TextView) detail.findViewById(R.id.system_bar_title)).getText().toString());
		assertEquals("http://203.0.113.10/mobile/index.php?act=store_article&op=index&cate=1&model=article",
				shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadedUrl());
	}

	@Test
	public void offlineShowsTheCachedNoticesWithoutLinks() {
		MainActivity main = logIn();
		// Saved after login, so it lands in the logged-in user's database. The empty second
		// argument is the link, which leads to the no-link toast at the end.
		BenBenDbManager.getInstance().saveSysNoticePic("http://203.0.113.10/data/upload/shop/common/notice1.png", "");
		ConnectivityManager net = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The network is off before the tab opens, so the tab falls back to the cached notices.
		shadowOf(net).setDefaultNetworkActive(false);
		main.findViewById(R.id.ll_platform_container).performClick();
		// The toast shown when the tab opens and the toast shown on an item click are different
		// strings, so each check targets its own step.
		TestSupport.waitFor(() -> "请检查网络链接".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("请检查网络连接,确定联网后,请下拉刷新..", ((TextView) main.findViewById(R.id.notice_empty)).getText().toString());
		ListView list = (ListView) main.findViewById(R.id.lv_notice);
		assertEquals(1, list.getAdapter().getCount());
		shadowOf(list).performItemClick(0);
		assertEquals("请检查网络连接", ShadowToast.getTextOfLatestToast());
		// With the network back, the cached item still has no link, so clicking it gives the
		// no-link toast instead of opening a detail screen.
		shadowOf(net).setDefaultNetworkActive(true);
		shadowOf(list).performItemClick(0);
		assertEquals("没有详情链接", ShadowToast.getTextOfLatestToast());
	}
}
