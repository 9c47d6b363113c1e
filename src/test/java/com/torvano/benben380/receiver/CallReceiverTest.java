/*
 * Has a backend chat call come in from a friend, first as voice and then as video, and checks
 * which call screen is started and with which extras. ring waits for the started intent. Both
 * members are added to store 39, and ME logs in before either call.
 */
package com.torvano.benben380.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.easemob.chat.EMChatBackend;
import com.torvano.benben380.TestSupport;
import com.torvano.benben380.activity.VideoCallActivity;
import com.torvano.benben380.activity.VoiceCallActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/** An incoming chat call opens the call screen of its kind. */
@RunWith(RobolectricTestRunner.class)
public class CallReceiverTest {
	static final String ME = "13800000001", FRIEND = "13800000002";

	@After
	public void close() {
		TestSupport.close();
	}

	/**
	 * remoteCall must report true. The poll then stores the first started intent in a one-element
	 * array, because a lambda cannot assign a local variable.
	 */
	static Intent ring(boolean video) {
		assertTrue(EMChatBackend.remoteCall(FRIEND, video));
		final Intent[] next = new Intent[1];
		TestSupport.waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		return next[0];
	}

	@Test
	public void opensTheVoiceOrVideoCallScreen() {
		StandInServer server = TestSupport.freshServer();
		server.addMember(39, ME, TestSupport.PASSWORD, "", 5, 0);
		server.addMember(39, FRIEND, TestSupport.PASSWORD, "", 5, 0);
		TestSupport.logIn(ME);
		Intent voice = ring(false);
		assertEquals(VoiceCallActivity.class.getName(), voice.getComponent().getClassName());
		assertEquals(FRIEND, voice.getStringExtra("username"));
		assertTrue(voice.getBooleanExtra("isComingCall", false));
		// The voice call is hung up before the video call rings, so the second ring starts with no
		// call in progress.
		EMChatBackend.remoteHangup();
		Intent video = ring(true);
		assertEquals(VideoCallActivity.class.getName(), video.getComponent().getClassName());
		assertEquals(FRIEND, video.getStringExtra("username"));
		assertTrue(video.getBooleanExtra("isComingCall", false));
	}
}
