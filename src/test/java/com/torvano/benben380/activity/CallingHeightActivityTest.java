package com.torvano.benben380.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvano.benben380.PhoneDevice;
import com.torvano.benben380.R;
import com.torvano.benben380.TestSupport;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class CallingHeightActivityTest {
	static final String ME = "13800138000";

	@After
	public void tearDown() {
		TestSupport.close();
	}

	/** From the app's start (the splash screen copies address.db), logs in and opens the dial pad. */
	public static DialActivity dialPad(StandInServer server, double balance) {
		server.addMember(TestSupport.STORE_ID, ME, TestSupport.PASSWORD, null, balance, 0);
		PhoneDevice.install();
		PhoneDevice.addContact("张三", "13900100001");
		PhoneDevice.addContact("Bob", "13900100002");
		TestSupport.waitForStart(Robolectric.buildActivity(SplashActivity.class).setup().get());
		MainActivity main = TestSupport.logIn(ME);
		main.findViewById(R.id.call_tab).performClick();
		return TestSupport.open(TestSupport.waitForStart(main));
	}

	/** Dials the number on the dial pad and opens the calling screen it starts. */
	public static CallingHeightActivity dial(DialActivity dialPad, String number) {
		dialPad.findViewById(R.id.deleteLayout).performLongClick();
		DialActivityTest.press(dialPad, number);
		dialPad.findViewById(R.id.callButton).performClick();
		return TestSupport.open(shadowOf(dialPad).getNextStartedActivity());
	}

	private static List<String> texts(View view, List<String> into) {
		if (view instanceof TextView) {
			into.add(((TextView) view).getText().toString());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), into);
			}
		}
		return into;
	}

	@Test
	public void placesACallBackAndShowsWhereTheNumberIs() {
		StandInServer server = TestSupport.freshServer();
		DialActivity dialPad = dialPad(server, 10);
		CallingHeightActivity calling = dial(dialPad, "13900100001");
		TestSupport.waitFor(() -> server.callBacks().size() == 1);
		assertEquals(Map.of("initiative_call", ME, "passive_call", "13900100001"), server.callBacks().get(0));
		TestSupport.waitFor(() -> ShadowToast.getLatestToast().getView() != null);
		assertEquals(List.of("张三", "13900100001", "北京移动"), texts(ShadowToast.getLatestToast().getView(), new ArrayList<String>()));
		// 208: the screen gives way to the call-back's ring
		TestSupport.waitFor(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			return calling.isFinishing();
		});
		assertFalse(ShadowToast.showedToast("网络繁忙,拨打失败"));
		// the call-back rings: the dial pad closes as well
		PhoneDevice.callState(TelephonyManager.CALL_STATE_RINGING);
		assertTrue(dialPad.isFinishing());
	}

	@Test
	public void refusesAnInvalidNumberAndAnEmptyBalance() {
		StandInServer server = TestSupport.freshServer();
		DialActivity dialPad = dialPad(server, 0);
		CallingHeightActivity calling = dial(dialPad, "123");
		assertEquals("电话号码格式不正确", ShadowToast.getTextOfLatestToast());
		assertTrue(calling.isFinishing());

		CallingHeightActivity broke = dial(dialPad, "13900100001");
		TestSupport.waitFor(broke::isFinishing);
		assertTrue(ShadowToast.showedToast("余额不足！请联系管理员"));
		assertTrue(server.callBacks().isEmpty());
	}
}
