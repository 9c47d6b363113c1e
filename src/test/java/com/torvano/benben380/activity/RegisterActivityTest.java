/*
 * Exercises registration. The first test reaches registration through the login screen's invite
 * link, registers a member named by an existing inviter, then logs the new member in. The second
 * test feeds eight bad forms in a row. Each fills one more field correctly than the last, so every
 * toast names the first check that still fails.
 */
package com.torvano.benben380.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.torvano.benben380.R;
import com.torvano.benben380.TestSupport;
import com.torvano.benben380.utils.UserSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Register, from the login screen, and its eight checks in order. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
	private static final String INVITER = "13800000001";
	private static final String NAME = "13800000002";

	@After
	public void closeDb() {
		TestSupport.close();
	}

	/**
	 * Types all four fields and taps register. Each call overwrites every field, so no earlier
	 * case leaks into the next.
	 */
	private static void fill(RegisterActivity register, String name, String password, String confirm, String inviter) {
		((EditText) register.findViewById(R.id.et_name)).setText(name);
		((EditText) register.findViewById(R.id.et_pwd)).setText(password);
		((EditText) register.findViewById(R.id.et_pwd_confirm)).setText(confirm);
		((EditText) register.findViewById(R.id.et_inviter)).setText(inviter);
		register.findViewById(R.id.btn_register).performClick();
	}

	@Test
	public void aNewMemberRegistersAndCanLogIn() {
		// The inviter must already be a member for registration to accept the invite.
		TestSupport.freshServer().addMember(TestSupport.STORE_ID, INVITER, TestSupport.PASSWORD, "", 0, 0);
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.text_show_invite).performClick();
		Intent next = TestSupport.waitForStart(login);
		// Following the invite link sets the session flag, which enables the inviter field on the
		// next screen.
		assertTrue(UserSession.getInstance().isInviteAllowed());
		RegisterActivity register = TestSupport.open(next);
		assertTrue(register.findViewById(R.id.et_inviter).isEnabled());
		fill(register, NAME, TestSupport.PASSWORD, TestSupport.PASSWORD, INVITER);
		// Registering is asynchronous, and on success the screen finishes with a toast.
		TestSupport.waitFor(register::isFinishing);
		assertEquals("注册成功,请登录", ShadowToast.getTextOfLatestToast());
		// A successful login shows the server stored the new member with that password.
		TestSupport.logIn(NAME);
	}

	@Test
	public void registerChecksInOrder() {
		// Setting the flag directly keeps the inviter field in play without going through the
		// login screen.
		UserSession.getInstance().setInviteAllowed(true);
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		// The order matters. "1380000000" has ten digits and fails the phone check. "12345" with
		// an empty confirm hits the confirm check before the length check. "12345" in both fields
		// then fails the six-character minimum. An inviter of "123" fails its format check, and
		// NAME as the inviter is refused as the member's own number.
		String[][] cases = {
				{ "", "", "", "", "用户名不能为空" },
				{ "1380000000", "", "", "", "请输入正确的手机号码" },
				{ NAME, "", "", "", "密码不能为空" },
				{ NAME, "12345", "", "", "确认密码不能为空" },
				{ NAME, "12345", "12345", "", "密码长度必须不小于6位" },
				{ NAME, "123456", "654321", "", "两次输入的密码不一致" },
				{ NAME, "123456", "123456", "123", "请输入正确的邀请号" },
				{ NAME, "123456", "123456", NAME, "不能输入自己的号作为邀请号" } };
		for (String[] c : cases) {
			fill(register, c[0], c[1], c[2], c[3]);
			assertEquals(c[4], ShadowToast.getTextOfLatestToast());
		}
	}
}
