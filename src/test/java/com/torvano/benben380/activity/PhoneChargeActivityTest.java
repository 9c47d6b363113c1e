/*
 * Covers the recharge centre reached from the Me tab's fourth menu item, with its prepaid card tab
 * and online tab. tapMeItem creates a fresh server and member and logs in. It stores the server
 * and MainActivity in fields so each test can check balances, orders and started activities
 * afterwards. The member starts with a balance of 5. The card test moves it to 55 and then rejects
 * the same card. The online, input check and store owner tests leave it unchanged.
 */
package com.torvano.benben380.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.torvano.benben380.R;
import com.torvano.benben380.TestSupport;
import com.torvano.benben380.utils.UserSession;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** The recharge centre, prepaid cards and online recharge. */
@RunWith(RobolectricTestRunner.class)
public class PhoneChargeActivityTest {
	static final String ME = "13800000001";
	/** store.json's store owner */
	static final String OWNER = "13900000039";

	/**
	 * Set by tapMeItem, and read by the tests for balances and orders.
	 */
	StandInServer server;
	/**
	 * Set by tapMeItem, and kept so a test can see whether the menu item started an activity.
	 */
	MainActivity main;

	@After
	public void close() {
		TestSupport.close();
	}

	/** Logs the member in and taps the Me tab's menu item once the store's owner is known. */
	void tapMeItem(String name, int position) {
		server = TestSupport.freshServer();
		server.addMember(TestSupport.STORE_ID, name, TestSupport.PASSWORD, "", 5, 0);
		main = TestSupport.logIn(name);
		// The store owner's name arrives after login, and the menu checks it. Tapping earlier
		// would let the owner through the check in theStoreOwnerCannotRecharge.
		TestSupport.waitFor(() -> !UserSession.getInstance().getStoreUsername().isEmpty());
		main.findViewById(R.id.ll_person_container).performClick();
		TestSupport.waitFor(() -> main.findViewById(R.id.listview) != null);
		shadowOf((ListView) main.findViewById(R.id.listview)).performItemClick(position);
	}

	PhoneChargeActivity openRecharge() {
		// Position 3 of the Me list is the recharge item.
		tapMeItem(ME, 3);
		PhoneChargeActivity charge = TestSupport.open(TestSupport.waitForStart(main));
		// The card tab's fields are added after the activity starts, so the test waits for the
		// card password input.
		TestSupport.waitFor(() -> charge.findViewById(R.id.cardPasswordInput) != null);
		return charge;
	}

	static void type(PhoneChargeActivity charge, int id, String text) {
		((EditText) charge.findViewById(id)).setText(text);
	}

	static void openOnlineTab(PhoneChargeActivity charge) {
		charge.findViewById(R.id.tab_online).performClick();
		// The online tab's views exist only after the tab is shown.
		TestSupport.waitFor(() -> charge.findViewById(R.id.btn_goto_onlinechange) != null);
	}

	@Test
	public void theRechargeCentreHasTwoTabs() {
		PhoneChargeActivity charge = openRecharge();
		assertEquals("充值中心", ((TextView) charge.findViewById(R.id.txt_nav_title)).getText().toString());
		assertEquals(ME, ((TextView) charge.findViewById(R.id.account)).getText().toString());
		openOnlineTab(charge);
		// The card tab's indicator hides once the online tab is selected.
		assertEquals(View.GONE, charge.findViewById(R.id.indicator_kami).getVisibility());
		assertEquals(ME, ((TextView) charge.findViewById(R.id.tv_userName)).getText().toString());
	}

	@Test
	public void aPrepaidCardAddsItsValue() {
		PhoneChargeActivity charge = openRecharge();
		type(charge, R.id.cardPasswordInput, "8800000000000050");
		charge.findViewById(R.id.btn_submit).performClick();
		// Waits for the dialog titled 充值结果 specifically, since another dialog may be the latest
		// while the request is running.
		TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "充值结果".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
		AlertDialog result = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("充值成功", shadowOf(result).getMessage().toString());
		// The starting balance of 5 plus the card's value gives 55.
		assertEquals(55.0, server.balance(ME), 0.001);

		result.dismiss();
		charge.findViewById(R.id.btn_submit).performClick();
		// Waits for a new result dialog, not the dismissed one, before reading the second answer.
		TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != result
				&& "充值结果".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
		assertEquals("卡密无效或已被使用", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// A card already used adds nothing, so the balance stays at 55.
		assertEquals(55.0, server.balance(ME), 0.001);
	}

	@Test
	public void onlineRechargeOrdersStayUnpaid() {
		PhoneChargeActivity charge = openRecharge();
		openOnlineTab(charge);
		// Chooses the 50 preset, which the order below records as "50.00".
		charge.findViewById(R.id.tv_preset_amount_50).performClick();
		charge.findViewById(R.id.btn_goto_onlinechange).performClick();
		OnlinePayActivity pay = TestSupport.open(TestSupport.waitForStart(charge));
		pay.findViewById(R.id.layout_pay_weixin).performClick();
		// With no WeChat client installed, that payment path stops at a toast and starts nothing.
		assertEquals("请先安装微信客户端!", ShadowToast.getTextOfLatestToast());
		pay.findViewById(R.id.layout_pay_alipay).performClick();
		// The Alipay attempt fails, but the server has already recorded the order.
		TestSupport.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
		List<Map<String, Object>> orders = server.orders();
		assertEquals(1, orders.size());
		assertEquals("50.00", orders.get(0).get("amount"));
		assertEquals("ali", orders.get(0).get("type"));
		// The order stays unpaid and the balance keeps its starting 5.
		assertEquals("unpaid", orders.get(0).get("state"));
		assertEquals(5.0, server.balance(ME), 0.001);
	}

	@Test
	public void checksBeforeCharging() {
		PhoneChargeActivity charge = openRecharge();
		charge.findViewById(R.id.btn_submit).performClick();
		assertEquals("请输入充值卡密码", ShadowToast.getTextOfLatestToast());
		// An empty card password is rejected by a toast, and the submit button stays usable.
		assertEquals(true, charge.findViewById(R.id.btn_submit).isEnabled());
		// With no active network the submit stops at a network toast, before any request is made.
		shadowOf((ConnectivityManager) charge.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
		type(charge, R.id.cardPasswordInput, "8800000000000050");
		charge.findViewById(R.id.btn_submit).performClick();
		assertEquals("请检查网络设置", ShadowToast.getTextOfLatestToast());
		openOnlineTab(charge);
		charge.findViewById(R.id.btn_goto_onlinechange).performClick();
		assertEquals("请输入或选择充值面额", ShadowToast.getTextOfLatestToast());
		// No amount was chosen, so the pay screen never starts.
		assertNull(shadowOf(charge).getNextStartedActivity());
		assertEquals(5.0, server.balance(ME), 0.001);
	}

	@Test
	public void theStoreOwnerCannotRecharge() {
		// OWNER is the store owner, and the same menu item only shows a toast.
		tapMeItem(OWNER, 3);
		assertEquals("此项功能仅对用户实现,不对店家实现", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(main).getNextStartedActivity());
	}
}
