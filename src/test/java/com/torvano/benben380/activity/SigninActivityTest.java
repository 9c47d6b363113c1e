package com.torvano.benben380.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torvano.benben380.R;
import com.torvano.benben380.TestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** Daily sign-in from the Me tab's month_limit (rules and months from store.json). */
@RunWith(RobolectricTestRunner.class)
public class SigninActivityTest {
	static final String ME = "13800000001";
	StandInServer server;
	MainActivity main;

	@After
	public void close() {
		TestSupport.close();
	}

	SigninActivity openSignin() {
		main.findViewById(R.id.month_limit).performClick();
		return TestSupport.open(TestSupport.waitForStart(main));
	}

	void logIn() {
		server = TestSupport.freshServer();
		server.addMember(39, ME, TestSupport.PASSWORD, "", 5, 0);
		main = TestSupport.logIn(ME);
		main.findViewById(R.id.ll_person_container).performClick();
		TestSupport.waitFor(() -> main.findViewById(R.id.month_limit) != null);
	}

	static String text(SigninActivity signin, int id) {
		return ((TextView) signin.findViewById(id)).getText().toString();
	}

	static ListView popupList(int id) {
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		return (ListView) popup.getContentView().findViewById(id);
	}

	@Test
	public void signsOnceADay() {
		logIn();
		SigninActivity signin = openSignin();
		assertEquals("0.10", text(signin, R.id.sigin_day_mark));
		signin.findViewById(R.id.signin_button).performClick();
		TestSupport.waitFor(() -> "签到成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("已签到   √", ((Button) signin.findViewById(R.id.signin_button)).getText().toString());
		assertEquals(5.1, server.balance(ME), 0.001);

		SigninActivity again = openSignin();
		assertEquals("已签到   √", text(again, R.id.signin_button));
		again.findViewById(R.id.signin_button).performClick();
		assertEquals("今天已签到", ShadowToast.getTextOfLatestToast());
		assertEquals(5.1, server.balance(ME), 0.001);
		assertEquals(View.VISIBLE, again.findViewById(R.id.months_button).getVisibility());

		// without the store's monthly refund the month button is hidden
		server.monthLimit(false);
		assertEquals(View.GONE, openSignin().findViewById(R.id.months_button).getVisibility());
	}

	@Test
	public void showsTheRulesAndTheMonthsOrOffline() {
		logIn();
		SigninActivity signin = openSignin();
		signin.findViewById(R.id.check_list).performClick();
		ListView rules = popupList(R.id.signin_rules_list);
		assertEquals(5, rules.getAdapter().getCount());
		assertEquals("连续签到2天,当天可获得0.20元话费",
				((TextView) rules.getAdapter().getView(1, null, rules).findViewById(R.id.toppand_day)).getText().toString());

		signin.findViewById(R.id.months_button).performClick();
		TestSupport.waitFor(() -> popupList(R.id.months_list) != null);
		ListView months = popupList(R.id.months_list);
		assertEquals(3, months.getAdapter().getCount());
		assertEquals("第1个月返还100分钟的话费",
				((TextView) months.getAdapter().getView(0, null, months).findViewById(R.id.refund_text)).getText().toString());

		shadowOf((ConnectivityManager) signin.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
		for (View button : new View[] { signin.findViewById(R.id.months_button),
				signin.findViewById(R.id.signin_button), main.findViewById(R.id.month_limit) }) {
			ShadowToast.reset();
			button.performClick();
			assertEquals("请检查网络连接", ShadowToast.getTextOfLatestToast());
		}
	}
}
