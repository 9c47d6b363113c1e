// Stand-in for SMSSDK (Mob's SMS verification service, which can't be had). Getting a code makes a
// 4-digit code for the number and reports it, instead of sending it, to the registered handlers:
// EVENT_GET_VERIFICATION_CODE / EVENT_GET_VOICE_VERIFICATION_CODE with the code as data, so a run can
// read it and submit it. Submitting the number's latest code completes with a HashMap of "country"
// and "phone"; any other code fails with RESULT_ERROR and a Throwable. Events come on the main thread.
package cn.smssdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SMSSDK {
	public static final int RESULT_COMPLETE = -1;
	public static final int RESULT_ERROR = 0;
	public static final int EVENT_GET_VERIFICATION_CODE = 2;
	public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;
	public static final int EVENT_GET_VOICE_VERIFICATION_CODE = 8;

	private static final List<EventHandler> HANDLERS = new ArrayList<EventHandler>();
	private static final Map<String, String> CODES = new HashMap<String, String>();
	private static final SecureRandom RANDOM = new SecureRandom();

	public static void initSDK(Context context, String appKey, String appSecret) {
	}

	public static void registerEventHandler(EventHandler handler) {
		synchronized (HANDLERS) {
			HANDLERS.add(handler);
		}
	}

	public static void unregisterEventHandler(EventHandler handler) {
		synchronized (HANDLERS) {
			HANDLERS.remove(handler);
		}
	}

	public static void getVerificationCode(String country, String phone, OnSendMessageHandler listener) {
		if (listener != null && listener.onSendMessage(country, phone)) {
			return;
		}
		report(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, newCode(country, phone));
	}

	public static void getVoiceVerifyCode(String country, String phone) {
		report(EVENT_GET_VOICE_VERIFICATION_CODE, RESULT_COMPLETE, newCode(country, phone));
	}

	public static void submitVerificationCode(String country, String phone, String code) {
		String expected;
		synchronized (CODES) {
			expected = CODES.get(country + " " + phone);
			if (expected != null && expected.equals(code)) {
				CODES.remove(country + " " + phone);
			}
		}
		if (expected == null || !expected.equals(code)) {
			report(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR, new Throwable("verification code is wrong"));
			return;
		}
		HashMap<String, Object> phoneMap = new HashMap<String, Object>();
		phoneMap.put("country", country);
		phoneMap.put("phone", phone);
		report(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, phoneMap);
	}

	/** The profile would go to Mob's friend finder, which can't be had; nothing reads an answer to it. */
	public static void submitUserInfo(String uid, String nickname, String avatar, String country, String phone) {
	}

	private static String newCode(String country, String phone) {
		String code = String.format("%04d", RANDOM.nextInt(10000));
		synchronized (CODES) {
			CODES.put(country + " " + phone, code);
		}
		return code;
	}

	private static void report(final int event, final int result, final Object data) {
		final List<EventHandler> handlers;
		synchronized (HANDLERS) {
			handlers = new ArrayList<EventHandler>(HANDLERS);
		}
		new Handler(Looper.getMainLooper()).post(() -> {
			for (EventHandler handler : handlers) {
				handler.afterEvent(event, result, data);
			}
		});
	}
}
