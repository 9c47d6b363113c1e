/*
 * Drives a phone call-back from the dial pad to an answered call, then works the floating call
 * window that CallPhoneReceiver shows. answeredCallBack is public and static so that other tests
 * can reach the same state. control finds a button in CallPhoneReceiver.floatView by its label.
 * Each step clicks one control and checks either the audio service or the window's state.
 */
package com.torvano.benben380.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvano.benben380.PhoneDevice;
import com.torvano.benben380.TestSupport;
import com.torvano.benben380.activity.CallingHeightActivity;
import com.torvano.benben380.activity.CallingHeightActivityTest;
import com.torvano.benben380.activity.DialActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class CallPhoneReceiverTest {

	@After
	public void tearDown() {
		TestSupport.close();
	}

	/**
	 * From the app's start, logs in and dials a device contact: the server accepts the call-back and
	 * the calling screen closes; then the call-back rings and is picked up.
	 */
	public static void answeredCallBack(StandInServer server) {
		DialActivity dialPad = CallingHeightActivityTest.dialPad(server, 10);
		CallingHeightActivity calling = CallingHeightActivityTest.dial(dialPad, "13900100001");
		// Each poll idles the main looper by 100 ms, so work posted with a delay gets to run
		// before isFinishing is read.
		TestSupport.waitFor(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			return calling.isFinishing();
		});
		// Ringing before off-hook is the order in which an incoming call is answered, and that is
		// how the call-back shows up on the device.
		PhoneDevice.callState(TelephonyManager.CALL_STATE_RINGING);
		PhoneDevice.callState(TelephonyManager.CALL_STATE_OFFHOOK);
	}

	/** The floating window's control with this label. */
	public static TextView control(String label) {
		// The window is read as rows of views, and every child of a row is cast to TextView. A
		// child of any other type throws ClassCastException instead of being skipped.
		ViewGroup window = (ViewGroup) CallPhoneReceiver.floatView;
		for (int i = 0; i < window.getChildCount(); i++) {
			ViewGroup row = (ViewGroup) window.getChildAt(i);
			for (int j = 0; j < row.getChildCount(); j++) {
				TextView control = (TextView) row.getChildAt(j);
				if (control.getText().toString().equals(label)) {
					return control;
				}
			}
		}
		throw new AssertionError("no control " + label);
	}

	@Test
	public void controlsTheAnsweredCallBack() {
		answeredCallBack(TestSupport.freshServer());
		AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
		// The labels mean mute, speaker, earpiece, dial pad and hang-up. control is looked up
		// again for each assertion because it searches the window as it is at that moment.
		control("静音").performClick();
		assertTrue(control("静音").isSelected());
		control("免提").performClick();
		assertTrue(audio.isSpeakerphoneOn());
		// Choosing the earpiece turns the speakerphone off and also clears the speaker control's
		// selection.
		control("听筒").performClick();
		assertFalse(audio.isSpeakerphoneOn());
		assertFalse(control("免提").isSelected());

		control("拨号盘").performClick();
		// getNextStartedActivity hands back the next intent started on the application, here the
		// one sent by the dial pad control.
		Intent dialPad = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(DialActivity.class.getName(), dialPad.getComponent().getClassName());

		control("挂断").performClick();
		// Idling lets the hang-up's main-thread work finish before the window's flag is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(CallPhoneReceiver.isFloatViewShowing);
	}
}
