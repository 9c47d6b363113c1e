package com.torvano.benben380.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvano.benben380.utils.config.AppConfig;

import java.lang.ref.WeakReference;

/**
 * Phone states of a call-back call. The answered call gets a floating window with mute, hold,
 * loudspeaker, earpiece, dial pad, address book and hang-up (the calling screen on Android 5 and
 * later closes as soon as the server accepts the call-back, before it rings); while a calling
 * screen has set callAnswered, a call-back that ends without being answered clears it and sets the
 * reason the calling screen shows: never rang (callNoCalled), rejected within REFUSE_MS of ringing
 * (callRefused) or not picked up (noSuchHand).
 */
public class CallPhoneReceiver extends BroadcastReceiver {
	static final long REFUSE_MS = 10000L;

	public static boolean callAnswered;
	public static boolean callRefused;
	public static boolean callNoCalled;
	public static boolean noSuchHand;
	public static Context context;
	public static WindowManager mWindowManager;
	public static View floatView;
	public static boolean isFloatViewShowing;
	private static boolean ringing;
	private static boolean offHook;
	private static long ringStart;
	private static String lastState;

	WeakReference<Context> contextRef;
	AudioManager audioManager;
	boolean muteOn, holdOn, loudspeakerOn, receiverModeOn, dialpadOn, addressBookOn;
	View muteButton, holdButton, loudspeakerButton, receiverModeButton, dialpadButton, addressBookButton;
	TextView muteLabel, holdLabel, loudspeakerLabel, receiverModeLabel, addressBookLabel;

	@Override
	public void onReceive(Context ctx, Intent intent) {
		context = ctx.getApplicationContext();
		contextRef = new WeakReference<Context>(context);
		String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
		// the manifest's instance and the calling screen's both get each change: act on it once
		if (state == null || state.equals(lastState)) {
			return;
		}
		lastState = state;
		if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)) {
			ringing = true;
			offHook = false;
			ringStart = SystemClock.elapsedRealtime();
			noSuchHand = callRefused = callNoCalled = false;
		} else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state)) {
			offHook = true;
			AppConfig.isCalling = true;
			if (!isFloatViewShowing) {
				showCallView();
			}
		} else if (TelephonyManager.EXTRA_STATE_IDLE.equals(state)) {
			if (!offHook && callAnswered) {
				callAnswered = false;
				if (!ringing) {
					callNoCalled = true;
				} else if (SystemClock.elapsedRealtime() - ringStart < REFUSE_MS) {
					callRefused = true;
				} else {
					noSuchHand = true;
				}
			}
			ringing = offHook = false;
			if (isFloatViewShowing) {
				new Handler(Looper.getMainLooper()).post(new DismissViewTask(this));
			}
		}
	}

	void showCallView() {
		mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(0xCC000000);
		LinearLayout row = addRow(root);
		muteButton = muteLabel = addControl(row, "静音", new MuteToggleListener(this));
		holdButton = holdLabel = addControl(row, "保持", new HoldToggleListener(this));
		loudspeakerButton = loudspeakerLabel = addControl(row, "免提", new LoudspeakerToggleListener(this));
		row = addRow(root);
		receiverModeButton = receiverModeLabel = addControl(row, "听筒", new ReceiverToggleListener(this));
		dialpadButton = addControl(row, "拨号盘", new DialpadToggleListener(this));
		addressBookButton = addressBookLabel = addControl(row, "通讯录", new AddressBookToggleListener(this));
		TextView hangUp = addControl(addRow(root), "挂断", new HangUpListener(this));
		hangUp.setBackgroundColor(0xFFD9534F);
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT,
				Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
						: WindowManager.LayoutParams.TYPE_PHONE,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
		params.gravity = Gravity.BOTTOM;
		try {
			mWindowManager.addView(root, params);
			floatView = root;
			isFloatViewShowing = true;
		} catch (RuntimeException e) {
			// no permission to draw over other apps: the call goes on without the window
			e.printStackTrace();
		}
	}

	private LinearLayout addRow(LinearLayout root) {
		LinearLayout row = new LinearLayout(context);
		root.addView(row, new LinearLayout.LayoutParams(-1, -2));
		return row;
	}

	private TextView addControl(LinearLayout row, String text, View.OnClickListener listener) {
		TextView view = new TextView(context);
		view.setText(text);
		view.setTextColor(-1);
		view.setTextSize(16);
		view.setGravity(Gravity.CENTER);
		view.setPadding(0, 30, 0, 30);
		view.setOnClickListener(listener);
		row.addView(view, new LinearLayout.LayoutParams(0, -2, 1));
		return view;
	}

	/**
	 * Hangs up the current phone call (Android 9 and later).
	 */
	void endCall() {
		if (Build.VERSION.SDK_INT >= 28) {
			try {
				((TelecomManager) context.getSystemService(Context.TELECOM_SERVICE)).endCall();
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
	}

	void closeCallView() {
		new ViewRemovalHandler(this).sendEmptyMessage(1);
	}
}
