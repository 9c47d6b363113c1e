/*
 * Tests the forgotten-password flow from the login screen. The test enters the phone, verifies it
 * through TestSupport, sets a new password and returns to login. It also checks the input rules on
 * both screens. setPasswords fills both password fields and taps confirm.
 */
package com.torvano.benben380.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.torvano.benben380.R;
import com.torvano.benben380.TestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Forgotten password: from the login screen, the phone verified by SMS, then the reset. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordActivityTest {
	private static final String NAME = "13800000001";

	@After
	public void closeDb() {
		TestSupport.close();
	}

	private static void setPasswords(ResetPasswordActivity reset, String password, String confirm) {
		((EditText) reset.findViewById(R.id.et_new_password)).setText(password);
		((EditText) reset.findViewById(R.id.et_new_password_confirm)).setText(confirm);
		reset.findViewById(R.id.tv_confirm).performClick();
	}

	@Test
	public void aVerifiedPhoneResetsThePassword() {
		// The member starts with "oldpass", so the final login with TestSupport.PASSWORD passes
		// only if the reset reached the server.
		TestSupport.freshServer().addMember(TestSupport.STORE_ID, NAME, "oldpass", "", 0, 0);
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.tv_forget_pwd).performClick();
		ForgetPasswordActivity forget = TestSupport.open(TestSupport.waitForStart(login));
		((EditText) forget.findViewById(R.id.forget_password_input)).setText(NAME);
		forget.findViewById(R.id.button4).performClick();
		// Completes the SMS verification that the tap on button4 began, after which the reset
		// screen is started with the phone in its "phone" extra.
		TestSupport.verifyPhone(NAME);
		Intent next = TestSupport.waitForStart(forget);
		assertEquals(NAME, next.getStringExtra("phone"));
		ResetPasswordActivity reset = TestSupport.open(next);
		setPasswords(reset, TestSupport.PASSWORD, TestSupport.PASSWORD);
		next = TestSupport.waitForStart(reset);
		assertEquals("重置成功，请登录", ShadowToast.getTextOfLatestToast());
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		TestSupport.logIn(NAME);
	}

	@Test
	public void forgetAndResetChecks() {
		// No member is added here, so the empty input is refused with the unknown-user toast.
		ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
		forget.findViewById(R.id.button4).performClick();
		assertEquals("用户名不存在,请重新输入", ShadowToast.getTextOfLatestToast());
		ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class,
				new Intent().putExtra("phone", NAME)).setup().get();
		// The new password needs at least 6 characters; length is checked first, so "12345" fails
		// on length even though both fields match.
		setPasswords(reset, "12345", "12345");
		assertEquals("密码至少是6位数", ShadowToast.getTextOfLatestToast());
		setPasswords(reset, "123456", "654321");
		assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
	}
}
