/*
 * Robolectric tests of the login screen: a member logging in, the empty-field, wrong-password and
 * offline checks, opening the SMS verification page, and logging out from the personal tab. Three
 * of the tests start from TestSupport.freshServer with one member added. Success is judged by the
 * toast, UserSession's current user name and EMChat's logged-in flag. Logging out must clear both
 * the user name and the logged-in flag.
 */
package com.torvano.benben380.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.ListView;

import com.easemob.chat.EMChat;
import com.torvano.benben380.R;
import com.torvano.benben380.TestSupport;
import com.torvano.benben380.utils.UserSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Log in, SMS verification from the login screen, log out. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
	private static final String NAME = "13800000001";

	@After
	public void closeDb() {
		TestSupport.close();
	}

	@Test
	public void aMemberLogsInOnceAndReachesTheMainScreen() {
		TestSupport.freshServer().addMember(TestSupport.STORE_ID, NAME, TestSupport.PASSWORD, "", 5, 0);
		// TestSupport.logIn drives the whole login and returns the main screen, which the log out
		// test uses.
		TestSupport.logIn(NAME);
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		assertEquals(NAME, UserSession.getInstance().getCurrentUserName());
		assertTrue(EMChat.getInstance().isLoggedIn());
	}

	@Test
	public void loginChecks() {
		TestSupport.freshServer().addMember(TestSupport.STORE_ID, NAME, TestSupport.PASSWORD, "", 5, 0);
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		EditText name = (EditText) login.findViewById(R.id.btn_login_username);
		EditText password = (EditText) login.findViewById(R.id.login_password);
		name.setText(NAME);
		// With only the name filled in, the empty-field toast appears at once, so it is asserted
		// without waiting.
		login.findViewById(R.id.btn_login_submit).performClick();
		assertEquals("用户名或者密码不能为空", ShadowToast.getTextOfLatestToast());

		password.setText("654321");
		login.findViewById(R.id.btn_login_submit).performClick();
		// A wrong password has to reach the server before the error toast appears, so this check
		// polls.
		TestSupport.waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));

		name.setText("13800000002");
		// Changing the user name empties the password field, which is checked before the next
		// attempt.
		assertEquals("", password.getText().toString());
		shadowOf((ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
		password.setText(TestSupport.PASSWORD);
		login.findViewById(R.id.btn_login_submit).performClick();
		// Offline, the login shows the Network_error string and starts no screen, which the null
		// check below confirms.
		assertEquals(login.getString(R.string.Network_error), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void smsVerificationFromTheLoginScreen() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.login_getsms).performClick();
		// The verification page is a dialog, found through ShadowDialog.
		Dialog page = ShadowDialog.getLatestDialog();
		assertTrue(page.isShowing());
		TestSupport.verifyPhone(NAME);
		// Once TestSupport.verifyPhone has run, the page must have closed itself.
		assertFalse(page.isShowing());
	}

	@Test
	public void logOutFromMyProfile() {
		TestSupport.freshServer().addMember(TestSupport.STORE_ID, NAME, TestSupport.PASSWORD, "", 5, 0);
		MainActivity main = TestSupport.logIn(NAME);
		main.findViewById(R.id.ll_person_container).performClick();
		// The personal tab's menu is attached asynchronously, so the test waits for the list
		// before clicking.
		TestSupport.waitFor(() -> main.findViewById(R.id.listview) != null);
		ListView menu = (ListView) main.findViewById(R.id.listview);
		// Position 4 in the personal menu opens the user's own profile, and its start intent must
		// carry flag 2.
		menu.performItemClick(null, 4, 4);
		Intent profile = TestSupport.waitForStart(main);
		assertEquals(2, profile.getIntExtra("flag", 0));
		UserProfileActivity2 me = TestSupport.open(profile);
		me.findViewById(R.id.btn_logout).performClick();
		// Logging out must start LoginActivity, end the chat session and clear the stored user
		// name.
		assertEquals(LoginActivity.class.getName(), TestSupport.waitForStart(me).getComponent().getClassName());
		assertFalse(EMChat.getInstance().isLoggedIn());
		assertNull(UserSession.getInstance().getCurrentUserName());
	}
}
