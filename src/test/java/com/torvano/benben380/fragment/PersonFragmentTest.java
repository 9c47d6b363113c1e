/*
 * Covers the Me tab's cache clearing and sharing. openMeTab logs in a single member and waits for
 * the tab's menu list. Clearing the cache twice gives two toasts: the first reports the size
 * measured before clearing, and the second says nothing was left. Sharing opens the panel once per
 * platform, checks the fixed item list, and clicks each item in turn.
 */
package com.torvano.benben380.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.ListView;

import com.torvano.benben380.R;
import com.torvano.benben380.TestSupport;
import com.torvano.benben380.activity.MainActivity;
import com.torvano.benben380.utils.CacheUtils;
import com.torvano.benben380.utils.ImageCache;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The Me tab's own jobs: clearing the cache (item 7) and sharing the app. */
@RunWith(RobolectricTestRunner.class)
public class PersonFragmentTest {
	static final String ME = "13800000001";

	@After
	public void close() {
		TestSupport.close();
	}

	static MainActivity openMeTab() {
		TestSupport.freshServer().addMember(39, ME, TestSupport.PASSWORD, "", 5, 0);
		MainActivity main = TestSupport.logIn(ME);
		main.findViewById(R.id.ll_person_container).performClick();
		TestSupport.waitFor(() -> main.findViewById(R.id.listview) != null);
		return main;
	}

	@Test
	public void clearsTheCache() throws Exception {
		MainActivity main = openMeTab();
		// A 2048-byte image saved under an avatar URL puts data in the cache before the size is
		// measured.
		ImageCache.saveImage(main, new byte[2048], "http://203.0.113.10/data/upload/mobile/useravatar/x.jpg");
		// The size is taken before clearing, because the toast reports what is removed.
		String size = CacheUtils.formatSize(CacheUtils.getTotalCacheSize(main));
		ListView menu = main.findViewById(R.id.listview);
		shadowOf(menu).performItemClick(7);
		assertEquals("清空缓存" + size, ShadowToast.getTextOfLatestToast());
		// After the first click the cache measures 0.
		assertEquals(0, CacheUtils.getTotalCacheSize(main));
		// A second click on an empty cache shows the other message.
		shadowOf(menu).performItemClick(7);
		assertEquals("已经清空缓存数据", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void sharesTheAppToEachPlatform() {
		MainActivity main = openMeTab();
		String[] platforms = { "Wechat", "WechatMoments", "QQ", "QZone", "SinaWeibo" };
		for (int i = 0; i < platforms.length; i++) {
			// The panel is reopened each round because picking an item dismisses it.
			main.findViewById(R.id.share).performClick();
			AlertDialog panel = ShadowAlertDialog.getLatestAlertDialog();
			CharSequence[] items = shadowOf(panel).getItems();
			// The items keep a fixed order, so index i picks platforms[i].
			assertArrayEquals(platforms, items);
			shadowOf(panel).clickOnItem(i);
			assertEquals(false, panel.isShowing());
		}
	}
}
