/*
 * Drives the voice-call screen through an outgoing call that is answered, muted, put on hands-free
 * and hung up, and through incoming calls that are answered or rejected, with EMChatBackend acting
 * for the friend. Each test starts from a chat opened by ChatActivityTest and follows the call by
 * polling the tv_call_state text. Once the call screen finishes, the test reopens the chat from
 * its own intent and checks that the last message row records the call. Waits for the screen to
 * finish call settle on each poll, because the call screen's steps run after short delays.
 */
package com.torvano.benben380.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.easemob.chat.EMChatBackend;
import com.torvano.benben380.R;
import com.torvano.benben380.TestSupport;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** A voice call from the chat, answered by the friend, muted, on hands-free, hung up, and its record in the chat. */
@RunWith(RobolectricTestRunner.class)
public class VoiceCallActivityTest {

	@After
	public void close() {
		// Shared teardown from TestSupport, run after every test so one call's state does not
		// carry into the next.
		TestSupport.close();
	}

	static String text(android.app.Activity activity, int id) {
		// The id must name a TextView: another view type fails with ClassCastException, and an id
		// missing from the layout fails with NullPointerException.
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Lets the call screen's short delays (dial tone, closing) run. */
	static void settle() {
		// Moves the main looper's clock forward by 400 ms and runs every task that falls due in
		// that window. A delay longer than that needs another call, which is why the finish waits
		// below call it on every poll.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
	}

	@Test
	public void callsAFriendFromTheChat() {
		ChatActivity chat = ChatActivityTest.openChat();
		// The extend-menu entry tagged 13 is clicked, and the test relies on it starting
		// VoiceCallActivity, which is read back as the chat's next started activity.
		chat.findViewById(R.id.ease_extend_menu).findViewWithTag(13).performClick();
		VoiceCallActivity call = TestSupport.open(shadowOf(chat).getNextStartedActivity());
		assertEquals(ChatActivityTest.FRIEND, text(call, R.id.tv_nick));
		// The call shows Connected before the friend answers, and settle lets the delayed
		// dial-tone step run before the answer arrives.
		TestSupport.waitFor(() -> text(call, R.id.tv_call_state).equals(call.getString(R.string.Connected)));
		settle();

		// The friend's side picks up, so the state text moves on to In_the_call.
		EMChatBackend.remoteAnswer();
		TestSupport.waitFor(() -> text(call, R.id.tv_call_state).equals(call.getString(R.string.In_the_call)));
		// Mute and hands-free are checked on the system AudioManager, not on the look of the
		// buttons.
		AudioManager audio = (AudioManager) call.getSystemService(Context.AUDIO_SERVICE);
		call.findViewById(R.id.iv_mute).performClick();
		assertTrue(audio.isMicrophoneMute());
		call.findViewById(R.id.iv_handsfree).performClick();
		assertTrue(audio.isSpeakerphoneOn());

		call.findViewById(R.id.btn_hangup_call).performClick();
		// Each poll moves the clock 400 ms, so a finish that is posted with a delay gets its turn.
		TestSupport.waitFor(() -> {
			settle();
			return call.isFinishing();
		});
		// A fresh ChatActivity built from the same intent reads the stored history, which now ends
		// with the call record.
		ChatActivity back = TestSupport.open(chat.getIntent());
		String rows = ChatActivityTest.rows(back.findViewById(R.id.ease_message_list));
		// Passing rows as the message prints the whole list if the check fails. The last row is
		// expected to end with the call_duration text and 00:00.
		assertTrue(rows, rows.endsWith("[语音通话] " + call.getString(R.string.call_duration) + "00:00|\n"));
	}

	/** The device's default ringtone, which an incoming call plays, can be played here. */
	static void deviceHasARingtone() {
		// Registers a 1000 ms media entry with no preparation delay for the default ringtone URI.
		// Without it, ShadowMediaPlayer has no information for that source when the incoming
		// screen plays the ringtone.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
				RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)), new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	@Test
	public void answersOrRejectsAnIncomingCall() {
		deviceHasARingtone();
		ChatActivity chat = ChatActivityTest.openChat();
		// The friend calls in. The chat is expected to start the call screen, which waitForStart
		// hands back.
		EMChatBackend.remoteCall(ChatActivityTest.FRIEND, false);
		VoiceCallActivity call = TestSupport.open(TestSupport.waitForStart(chat));
		// A visible layout_incoming marks the incoming form of the screen, the one that holds the
		// answer and reject buttons.
		assertEquals(View.VISIBLE, call.findViewById(R.id.layout_incoming).getVisibility());
		call.findViewById(R.id.btn_answer_call).performClick();
		TestSupport.waitFor(() -> text(call, R.id.tv_call_state).equals(call.getString(R.string.In_the_call)));
		// This time the friend hangs up, and the record is still added to the chat.
		EMChatBackend.remoteHangup();
		TestSupport.waitFor(() -> {
			settle();
			return call.isFinishing();
		});
		String rows = ChatActivityTest.rows(TestSupport.<ChatActivity>open(chat.getIntent()).findViewById(R.id.ease_message_list));
		assertTrue(rows, rows.endsWith("[语音通话] " + call.getString(R.string.call_duration) + "00:00|\n"));

		// A second incoming call in the same chat. Rejecting it only has to finish the screen, and
		// no record is checked.
		EMChatBackend.remoteCall(ChatActivityTest.FRIEND, false);
		VoiceCallActivity again = TestSupport.open(TestSupport.waitForStart(chat));
		again.findViewById(R.id.btn_reject_call).performClick();
		TestSupport.waitFor(() -> {
			settle();
			return again.isFinishing();
		});
	}
}
