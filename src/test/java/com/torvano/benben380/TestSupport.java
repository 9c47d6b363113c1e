package com.torvano.benben380;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.easemob.chat.EMChatBackend;
import com.lidroid.xutils.HttpUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.torvano.benben380.activity.LoginActivity;
import com.torvano.benben380.activity.MainActivity;
import com.torvano.benben380.cache.BenBenDbManager;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

/** What the job tests share: the server replacement and the chat service started fresh, and waiting for the app's background work. */
public final class TestSupport {
	public static final int STORE_ID = 39;
	public static final String PASSWORD = "123456";

	private TestSupport() {
	}

	/** The server replacement, emptied back to its data file, with an empty chat service. */
	public static StandInServer freshServer() {
		StandInServer server = StandInServer.start();
		server.reset();
		EMChatBackend.reset();
		return server;
	}

	/** Logs a member that the server knows in through the login screen, as the user does; returns the MainActivity it opens. */
	public static MainActivity logIn(String name) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.btn_login_username)).setText(name);
		((EditText) login.findViewById(R.id.login_password)).setText(PASSWORD);
		login.findViewById(R.id.btn_login_submit).performClick();
		return open(waitForStart(login));
	}

	/**
	 * Every test's end: stops the pictures still loading, lets the requests still on their way answer in
	 * this test, then closes the app's database.
	 */
	public static void close() {
		if (ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().stop();
		}
		waitFor(HttpUtils::idle);
		BenBenDbManager.getInstance().close();
	}

	/** Runs the main thread until the condition holds: requests run on worker threads and answer on the main thread. */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for the app");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** Sends a form POST to the server replacement as another member's client would; returns the reply. */
	public static String post(String act, String op, String... keyValues) {
		try {
			StringBuilder body = new StringBuilder();
			for (int i = 0; i < keyValues.length; i += 2) {
				body.append('&').append(keyValues[i]).append('=').append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
			}
			HttpURLConnection c = (HttpURLConnection) new URL("http://203.0.113.10/mobile/index.php?act=" + act + "&op=" + op).openConnection();
			c.setDoOutput(true);
			c.getOutputStream().write(body.toString().getBytes("UTF-8"));
			return new String(c.getInputStream().readAllBytes(), "UTF-8");
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	/** Waits until the activity starts another one, and returns that intent. */
	public static Intent waitForStart(Activity from) {
		final Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
		return next[0];
	}

	/** Fills in the SMS verification page that is showing (sms.PhoneInputPage): the number, then the code the SMSSDK stand-in reports. */
	public static void verifyPhone(String phone) {
		final String[] code = new String[1];
		EventHandler codes = new EventHandler() {
			@Override
			public void afterEvent(int event, int result, Object data) {
				if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
					code[0] = (String) data;
				}
			}
		};
		SMSSDK.registerEventHandler(codes);
		View page = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		((EditText) find(page, "手机号码")).setText(phone);
		find(page, "下一步").performClick();
		find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
		waitFor(() -> code[0] != null);
		SMSSDK.unregisterEventHandler(codes);
		((EditText) find(page, "验证码")).setText(code[0]);
		find(page, "提交").performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The view under root that shows this text or hint. */
	public static View find(View root, String text) {
		if (root instanceof TextView && (text.equals(((TextView) root).getText().toString())
				|| text.equals(String.valueOf(((TextView) root).getHint())))) {
			return root;
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			View found = find(((ViewGroup) root).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Opens the activity an intent names, as Android would. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T open(Intent intent) {
		try {
			Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}
}
