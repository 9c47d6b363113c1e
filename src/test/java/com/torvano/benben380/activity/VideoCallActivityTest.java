/*
 * Tests a video call started from a chat's extend menu. callFromChat clicks the menu item tagged
 * 14 and opens the VideoCallActivity it starts. showRemoteSurface then fires the remote
 * SurfaceView's holder callbacks, and that is when the call is placed. In the main test the remote
 * side answers through EMChatBackend; the test toggles the bottom bar, mic and speaker, hangs up
 * and checks that the chat's last row records the call. The other test logs out of the chat
 * service first and expects the not-initialized toast.
 */
package com.torvano.benben380.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.easemob.chat.EMChatBackend;
import com.easemob.chat.EMChatManager;
import com.torvano.benben380.R;
import com.torvano.benben380.TestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A video call from the chat. */
@RunWith(RobolectricTestRunner.class)
public class VideoCallActivityTest {

	@After
	public void close() {
		TestSupport.close();
	}

	static VideoCallActivity callFromChat(ChatActivity chat) {
		chat.findViewById(R.id.ease_extend_menu).findViewWithTag(14).performClick();
		return TestSupport.open(shadowOf(chat).getNextStartedActivity());
	}

	/** The remote view gets its size, as the window does once it is shown: the call is placed then. */
	static void showRemoteSurface(VideoCallActivity call) {
		SurfaceView remote = call.findViewById(R.id.opposite_surface);
		SurfaceHolder holder = remote.getHolder();
		// Every callback registered on the fake holder is told the surface was created, then that
		// it changed, with a size of 480 by 640.
		for (SurfaceHolder.Callback callback : shadowOf(remote).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(holder);
			callback.surfaceChanged(holder, 4, 480, 640);
		}
	}

	@Test
	public void callsAFriendFromTheChat() {
		ChatActivity chat = ChatActivityTest.openChat();
		VideoCallActivity call = callFromChat(chat);
		assertEquals(ChatActivityTest.FRIEND, VoiceCallActivityTest.text(call, R.id.tv_contact_name));
		showRemoteSurface(call);
		VoiceCallActivityTest.settle();
		EMChatBackend.remoteAnswer();
		// Polls until the second status line shows the in-call string, which happens only after
		// the remote answer.
		TestSupport.waitFor(() -> VoiceCallActivityTest.text(call, R.id.tv_call_status2).equals(call.getString(R.string.In_the_call)));
		// Tapping the root toggles the bottom bar: it is hidden after one tap and shown again
		// after the second.
		call.findViewById(R.id.root_layout).performClick();
		assertEquals(View.GONE, call.findViewById(R.id.lay_bottom).getVisibility());
		call.findViewById(R.id.root_layout).performClick();
		assertEquals(View.VISIBLE, call.findViewById(R.id.lay_bottom).getVisibility());
		AudioManager audio = (AudioManager) call.getSystemService(Context.AUDIO_SERVICE);
		// The mic button must mute the microphone, and the speaker button must leave the
		// speakerphone off.
		call.findViewById(R.id.btn_mic_off).performClick();
		assertTrue(audio.isMicrophoneMute());
		call.findViewById(R.id.btn_speaker_off).performClick();
		assertFalse(audio.isSpeakerphoneOn());

		call.findViewById(R.id.btn_hangup_call).performClick();
		// Each poll runs VoiceCallActivityTest.settle before checking, so the work queued by the
		// hang-up can go on until the screen finishes.
		TestSupport.waitFor(() -> {
			VoiceCallActivityTest.settle();
			return call.isFinishing();
		});
		// Reopens the chat from its own intent to read the message rows. The last row must be the
		// video-call entry with a duration of 00:00.
		String rows = ChatActivityTest.rows(TestSupport.<ChatActivity>open(chat.getIntent()).findViewById(R.id.ease_message_list));
		assertTrue(rows, rows.endsWith("[视频通话] " + call.getString(R.string.call_duration) + "00:00|\n"));
	}

	@Test
	public void notLoggedInToTheChatServiceTheCallIsNotPlaced() {
		ChatActivity chat = ChatActivityTest.openChat();
		VideoCallActivity call = callFromChat(chat);
		// Logging out before the surface gets its size means the call, placed at that moment,
		// fails with the not-initialized toast.
		EMChatManager.getInstance().logout(false, null);
		showRemoteSurface(call);
		assertEquals(call.getString(R.string.be_not_initialized), ShadowToast.getTextOfLatestToast());
	}
}
