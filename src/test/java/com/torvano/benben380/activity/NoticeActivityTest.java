/*
 * Drives the notice list end to end: openNotices stores two pushes in the local database, logs a
 * member in, and reaches NoticeActivity through the platform tab's grid. The tests then work on
 * the rows that helper leaves populated. The first opens an old message's text, then deletes the
 * newer message from both the list and the database. The second opens the newer message's web page
 * and checks which keys close it.
 */
package com.torvano.benben380.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.torvano.benben380.R;
import com.torvano.benben380.TestSupport;
import com.torvano.benben380.cache.BenBenDbManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The push messages kept on the phone and a message's web page. */
@RunWith(RobolectricTestRunner.class)
public class NoticeActivityTest {

	@After
	public void close() {
		// Runs after every test so the next one starts from a fresh server and database.
		TestSupport.close();
	}

	/** Two stored pushes, then the platform tab's "消息" cell. */
	static NoticeActivity openNotices() {
		TestSupport.freshServer().addMember(TestSupport.STORE_ID, "13800000001", TestSupport.PASSWORD, "", 5, 0);
		MainActivity main = TestSupport.logIn("13800000001");
		BenBenDbManager db = BenBenDbManager.getInstance();
		// The older push has an empty URL, so its row gets no link to a web page.
		db.saveNotice("1", "1700000000", "旧消息", "", "", "1", "上周的活动", "1");
		// The newer push has a later time string and a URL, and the tests expect it in row 0.
		db.saveNotice("0", "1700000100", "新消息", "", "http://203.0.113.10/news.html", "1", "本周上新", "2");
		main.findViewById(R.id.ll_platform_container).performClick();
		// Waits until the platform grid has laid out its four cells, because clicking a child
		// earlier would find nothing.
		TestSupport.waitFor(() -> ((GridView) main.findViewById(R.id.grid)).getChildCount() == 4);
		((GridView) main.findViewById(R.id.grid)).getChildAt(2).performClick();
		// waitForStart hands back the intent MainActivity started, and open builds the activity
		// from it.
		NoticeActivity notices = TestSupport.open(TestSupport.waitForStart(main));
		ListView list = notices.noticeList;
		TestSupport.waitFor(() -> list.getAdapter() != null);
		// Without this Robolectric call the ListView has an adapter but no child rows, and every
		// getChildAt below would return null.
		shadowOf(list).populateItems();
		return notices;
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void listsOpensAndDeletesMessages() {
		NoticeActivity notices = openNotices();
		ListView list = notices.noticeList;
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("新消息", text(list.getChildAt(0), R.id.toppand_title));
		// Row 1 is the push with an empty URL, so its web page link stays hidden.
		assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.toppand_tishi).getVisibility());

		list.getChildAt(1).findViewById(R.id.toppand_content).performClick();
		NoticeContentActivity content = TestSupport.open(TestSupport.waitForStart(notices));
		// The eight leading spaces are part of the text the content screen shows.
		assertEquals("        上周的活动", text(content.getWindow().getDecorView(), R.id.push_content));

		// The long-click listener is called directly on row 0, the newer message, rather than
		// through a touch.
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定要删除吗?", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Deletion finishes asynchronously, so the test waits for the adapter to shrink before
		// reading the database.
		TestSupport.waitFor(() -> list.getAdapter().getCount() == 1);
		assertEquals("旧消息", BenBenDbManager.getInstance().loadNotices().get(0).pushTitle);
		assertEquals(1, BenBenDbManager.getInstance().loadNotices().size());
	}

	@Test
	public void opensAMessagesWebPage() {
		NoticeActivity notices = openNotices();
		// The link view is visible only on row 0, the push with a URL.
		notices.noticeList.getChildAt(0).findViewById(R.id.toppand_tishi).performClick();
		NoticeDetailActivity page = TestSupport.open(TestSupport.waitForStart(notices));
		assertEquals("消息详情", text(page.getWindow().getDecorView(), R.id.txt_nav_title));
		assertEquals("http://203.0.113.10/news.html", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
		// A key other than back must leave the page open.
		page.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		assertEquals(false, page.isFinishing());
		page.findViewById(R.id.layout_nav_back).performClick();
		assertEquals(true, page.isFinishing());
	}
}
