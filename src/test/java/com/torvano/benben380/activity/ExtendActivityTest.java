/*
 * Tests the promotion centre reached from the Me tab. tapPromotion sets up a store owner and a
 * member with a balance, logs in and taps menu item 6 with the network on or off. openPromotion
 * adds a three-level ally tree and opens the screen. Other tests cover the per-level lists and
 * search, the referrer screen, the withdrawal flow with its fee dialog, and each withdrawal check
 * in order. The server and main screen are kept in fields for the test methods to share.
 */
package com.torvano.benben380.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.torvano.benben380.R;
import com.torvano.benben380.TestSupport;
import com.torvano.benben380.utils.UserSession;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** The promotion centre, ally lists, my referrer and withdrawing cash. */
@RunWith(RobolectricTestRunner.class)
public class ExtendActivityTest {
	static final String ME = "13800000001";

	/**
	 * Set by tapPromotion; later tests add members to it and read balances and withdrawals from
	 * it.
	 */
	StandInServer server;
	MainActivity main;

	@After
	public void close() {
		TestSupport.close();
	}

	/** Logs the member in and taps the Me tab's "推广中心" once the store's owner is known. */
	void tapPromotion(String name, boolean online) {
		server = TestSupport.freshServer();
		server.addMember(TestSupport.STORE_ID, "13800000009", TestSupport.PASSWORD, "", 0, 0);
		// The member's referrer is the store owner 13800000009, and the 100 passed here is the
		// balance later shown as 100.00.
		server.addMember(TestSupport.STORE_ID, name, TestSupport.PASSWORD, "13800000009", 5, 100);
		main = TestSupport.logIn(name);
		// The tap is only made once the session knows the store's username.
		TestSupport.waitFor(() -> !UserSession.getInstance().getStoreUsername().isEmpty());
		main.findViewById(R.id.ll_person_container).performClick();
		TestSupport.waitFor(() -> main.findViewById(R.id.listview) != null);
		// The network state is set before the tap because the promotion screen reads it as it
		// opens.
		shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(online);
		shadowOf((ListView) main.findViewById(R.id.listview)).performItemClick(6);
	}

	/** Allies: two that I invited, one each on the second and third level. */
	ExtendActivity openPromotion() {
		// The allies are added after the tap but before the screen is built, so the screen loads
		// them from the server.
		tapPromotion(ME, true);
		server.addMember(TestSupport.STORE_ID, "13800000002", TestSupport.PASSWORD, ME, 0, 0);
		server.addMember(TestSupport.STORE_ID, "13800000004", TestSupport.PASSWORD, ME, 0, 0);
		// Level one holds 0002 and 0004, referred by ME; level two holds 0003, referred by 0002;
		// level three holds 0005, referred by 0003. The total is 4.
		server.addMember(TestSupport.STORE_ID, "13800000003", TestSupport.PASSWORD, "13800000002", 0, 0);
		server.addMember(TestSupport.STORE_ID, "13800000005", TestSupport.PASSWORD, "13800000003", 0, 0);
		ExtendActivity extend = TestSupport.open(TestSupport.waitForStart(main));
		TestSupport.waitFor(() -> extend.balanceText.getText().toString().equals("100.00"));
		return extend;
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	@Test
	public void showsAlliesAndBalanceAndOpensALevel() {
		ExtendActivity extend = openPromotion();
		ListView levels = (ListView) extend.findViewById(R.id.allyList);
		TestSupport.waitFor(() -> levels.getAdapter() != null);
		assertEquals("(4)", text(extend.getWindow().getDecorView(), R.id.allyCount));
		// populateItems lays out the rows so getChildAt can return them; the level counts read 2,
		// 1 and 1.
		shadowOf(levels).populateItems();
		assertEquals("一级盟友", text(levels.getChildAt(0), R.id.ttext));
		assertEquals("2", text(levels.getChildAt(0), R.id.stext));
		assertEquals("1", text(levels.getChildAt(2), R.id.stext));
		shadowOf(levels).performItemClick(0);
		assertEquals(AllyOne_Activity.class.getName(), TestSupport.waitForStart(extend).getComponent().getClassName());
	}

	@Test
	public void eachLevelListsItsAlliesAndSearches() {
		ExtendActivity extend = openPromotion();
		ListView levels = (ListView) extend.findViewById(R.id.allyList);
		TestSupport.waitFor(() -> levels.getAdapter() != null);
		shadowOf(levels).performItemClick(0);
		AllyOne_Activity one = TestSupport.open(TestSupport.waitForStart(extend));
		TestSupport.waitFor(() -> one.listView.getAdapter().getCount() == 2);
		// Typing into the search field filters at once, so "0004" leaves only 13800000004, and
		// clearing it brings both allies back.
		type(one, R.id.et_search, "0004");
		assertEquals(1, one.listView.getAdapter().getCount());
		shadowOf(one.listView).populateItems();
		assertEquals("13800000004", text(one.listView.getChildAt(0), R.id.ally_nickname));
		type(one, R.id.et_search, "");
		assertEquals(2, one.listView.getAdapter().getCount());

		shadowOf(levels).performItemClick(1);
		AllyTwo_Activity two = TestSupport.open(TestSupport.waitForStart(extend));
		TestSupport.waitFor(() -> two.listView.getAdapter().getCount() == 1);
		shadowOf(levels).performItemClick(2);
		AllyThree_Activity three = TestSupport.open(TestSupport.waitForStart(extend));
		TestSupport.waitFor(() -> three.listView.getAdapter().getCount() == 1);
		shadowOf(three.listView).populateItems();
		assertEquals("13800000005", text(three.listView.getChildAt(0), R.id.ally_nickname));
	}

	@Test
	public void showsMyReferrer() {
		ExtendActivity extend = openPromotion();
		extend.findViewById(R.id.referrotLayout).performClick();
		ReferrerActivity referrer = TestSupport.open(TestSupport.waitForStart(extend));
		TestSupport.waitFor(() -> referrer.referrerNameView.getText().toString().equals("13800000009"));
		assertEquals("我的推荐人", text(referrer.getWindow().getDecorView(), R.id.title));
		assertEquals(View.GONE, referrer.wallpaperLayout.getVisibility());
	}

	@Test
	public void withdrawsCashAfterShowingTheFee() {
		ExtendActivity extend = openPromotion();
		extend.findViewById(R.id.advanceLayout).performClick();
		AdvanceActivity advance = TestSupport.open(TestSupport.waitForStart(extend));
		assertEquals("￥100.00", advance.balanceText.getText().toString());
		type(advance, R.id.amount_edit, "50");
		type(advance, R.id.bankcard_edit, "6222000011112222");
		type(advance, R.id.accountname_edit, "张三");
		advance.findViewById(R.id.submit).performClick();
		TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "贴心小提示".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
		AlertDialog fee = ShadowAlertDialog.getLatestAlertDialog();
		// Withdrawing 50 shows a fee of 0.50 and a payout of 49.5, and the confirmed withdrawal
		// cuts the balance from 100.00 to 50.00 on screen and on the server.
		assertEquals("1.您的手续费为:0.50元\n\n2.实际提现余额为:49.5元", shadowOf(fee).getMessage().toString());
		fee.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		TestSupport.waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("￥50.00", advance.balanceText.getText().toString());
		assertEquals(50.0, server.cash(ME), 0.001);
		Map<String, Object> made = server.withdrawals().get(0);
		assertEquals("张三", made.get("truename"));
		assertEquals("6222000011112222", made.get("banknum"));
	}

	/** The withdrawal screen as the promotion centre opens it, with the balance and minimum it passes. */
	static AdvanceActivity advance(String total, String min) {
		// Passes the balance and minimum as strings, in the same form the promotion centre sends
		// them.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdvanceActivity.class)
				.putExtra("total_crash_balance", total).putExtra("min_crash_balance", min);
		return Robolectric.buildActivity(AdvanceActivity.class, intent).setup().get();
	}

	static void submit(AdvanceActivity advance, String expected) {
		advance.findViewById(R.id.submit).performClick();
		assertEquals(expected, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theWithdrawalChecksInOrder() {
		// Each submit fixes only the field the last message named, so the next check in order is
		// reached. An 8-digit card number is rejected, 40000 exceeds the 30000.00 total, "." is
		// not an amount, 25000 exceeds the 20000 cap, and 5 is below the 10.00 minimum.
		AdvanceActivity advance = advance("30000.00", "10.00");
		submit(advance, "提现金额不能为空");
		type(advance, R.id.amount_edit, "40000");
		submit(advance, "银行卡号不能为空");
		type(advance, R.id.bankcard_edit, "62220000");
		submit(advance, "持卡人姓名不能为空");
		type(advance, R.id.accountname_edit, "张三");
		submit(advance, "请检查银行账号是否正确");
		type(advance, R.id.bankcard_edit, "6222000011112222");
		submit(advance, "提现金额不能大于总可提现金额");
		type(advance, R.id.amount_edit, ".");
		submit(advance, "请输入正确的提现金额");
		type(advance, R.id.amount_edit, "40000");
		type(advance, R.id.amount_edit, "25000");
		submit(advance, "提现金额不能大于20000");
		type(advance, R.id.amount_edit, "5");
		submit(advance, "提现金额不能小于10.00");

		// With a balance of 0.00 the balance message comes before the minimum check, and no fee
		// dialog is opened.
		AdvanceActivity empty = advance("0.00", "10.00");
		type(empty, R.id.amount_edit, "5");
		type(empty, R.id.bankcard_edit, "6222000011112222");
		type(empty, R.id.accountname_edit, "张三");
		submit(empty, "你当前的可提现余额为0.00元");
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void theStoreOwnerIsRefused() {
		// Logging in as 13900000039 draws the refusal toast, and nothing is started.
		tapPromotion("13900000039", true);
		assertEquals("此项功能仅对用户实现,不对店家实现", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void offlineShowsAHint() {
		// Offline, the promotion screen still opens, but it shows a reconnect hint in place of the
		// ally count and a toast.
		tapPromotion(ME, false);
		ExtendActivity extend = TestSupport.open(TestSupport.waitForStart(main));
		assertEquals("(请检查网路连接,并重新进入此页面)", text(extend.getWindow().getDecorView(), R.id.allyCount));
		assertEquals("请检查网络连接!", ShadowToast.getTextOfLatestToast());
	}
}
