package com.torvano.benben380;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.easemob.chat.EMChatBackend;
import com.torvano.benben380.activity.LoginActivity;
import com.torvano.benben380.activity.MainActivity;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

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

	/** Waits until the activity starts another one, and returns that intent. */
	public static Intent waitForStart(Activity from) {
		final Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
		return next[0];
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
