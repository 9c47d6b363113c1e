/*
 * Tests the splash screen's hand-over. The splash loads the store's settings into UserSession,
 * then starts LoginActivity when no one is logged in or MainActivity after a login. landsOn builds
 * a fully set-up splash and returns the class name of the activity it starts. The other tests
 * check that leaving and returning during the wait still starts only one screen, and that offline
 * the splash still goes to login with a toast.
 */
package com.torvano.benben380.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.torvano.benben380.TestSupport;
import com.torvano.benben380.utils.UserSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The start: the splash's three requests, then login for a new user and the main screen once logged in. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	@After
	public void closeDb() {
		TestSupport.close();
	}

	private static String landsOn() {
		// setup drives the splash through create, start and resume, as a normal launch does.
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		return TestSupport.waitForStart(splash).getComponent().getClassName();
	}

	@Test
	public void loadsTheStoreSettingsAndHandsOver() {
		TestSupport.freshServer().addMember(TestSupport.STORE_ID, "13800000001", TestSupport.PASSWORD, "", 0, 0);
		UserSession session = UserSession.getInstance();
		assertEquals(LoginActivity.class.getName(), landsOn());
		// Each session value is one of the store settings the splash fetched from the fresh
		// server.
		assertEquals("http://203.0.113.10/data/upload/mobile/launch/launch.png", session.getLaunchScreenUrl());
		assertEquals("launch", session.getLaunchScreenName());
		assertEquals("企业展示", session.getExhibitionName());
		assertEquals("http://203.0.113.10/data/upload/mobile/adv/top.png", session.getTopAdUrl());

		// After logging in, a second splash goes straight to MainActivity.
		TestSupport.logIn("13800000001");
		assertEquals(MainActivity.class.getName(), landsOn());
	}

	@Test
	public void handsOverOnceWhenTheUserComesBackWithinTheWait() throws InterruptedException {
		TestSupport.freshServer();
		ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
		// Cycles the splash through pause, stop, restart, start and resume, as when the user
		// leaves and comes back before the hand-over.
		controller.pause().stop().restart().start().resume();
		assertEquals(LoginActivity.class.getName(), TestSupport.waitForStart(controller.get()).getComponent().getClassName());
		// After another half second no second start may be pending, so the return did not schedule
		// another hand-over.
		Thread.sleep(500);
		assertNull(shadowOf(controller.get()).getNextStartedActivity());
	}

	@Test
	public void offlineSaysSo() {
		TestSupport.freshServer();
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
				.setDefaultNetworkActive(false);
		// With the network off, the splash still lands on login and shows the network-unavailable
		// toast.
		assertEquals(LoginActivity.class.getName(), landsOn());
		assertEquals("当前网络不可用,请检查网络!", ShadowToast.getTextOfLatestToast());
	}
}
