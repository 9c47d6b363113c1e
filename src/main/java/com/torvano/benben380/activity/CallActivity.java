/*
 * Holds what the call screens share: audio routing through AudioManager, a looping outgoing tone
 * from a SoundPool, an incoming Ringtone and the final call state. The package-private fields are
 * filled in elsewhere as the call progresses. saveCallRecord turns them into one text message in
 * local chat history. onDestroy undoes the audio changes and removes the call listener.
 */
package com.torvano.benben380.activity;

import android.content.Context;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.SoundPool;
import android.os.Bundle;

import com.easemob.chat.EMCallStateChangeListener;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.torvano.benben380.R;

/**
 * 语音、视频通话界面的基类：通话状态、铃声、扬声器和通话记录
 */
public class CallActivity extends BaseActivity {
	/** 对方的环信账号 */
	String username;
	/** true：来电，false：去电 */
	boolean isComingCall;
	/** 本次通话记录的id */
	String callId;
	/**
	 * Starts as CANCED, so a record saved before any state change falls to the default branch and
	 * reads as cancelled.
	 */
	CallState callState = CallState.CANCED;
	/** 通话时长（计时器显示的文字） */
	String callDuration;
	EMCallStateChangeListener callStateListener;
	AudioManager audioManager;
	/** 去电拨号音 */
	SoundPool soundPool;
	int soundId;
	/** 来电铃声 */
	Ringtone ringtone;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	}

	@Override
	protected void onDestroy() {
		if (soundPool != null) {
			soundPool.release();
		}
		if (ringtone != null && ringtone.isPlaying()) {
			ringtone.stop();
		}
		if (audioManager != null) {
			// Restores normal audio mode and unmutes the microphone, so the call's routing does
			// not outlast the screen.
			audioManager.setMode(AudioManager.MODE_NORMAL);
			audioManager.setMicrophoneMute(false);
		}
		if (callStateListener != null) {
			EMChatManager.getInstance().removeCallStateChangeListener(callStateListener);
		}
		super.onDestroy();
	}

	/**
	 * 循环播放拨号音
	 * 
	 * @return 播放的streamId
	 */
	int playRingtone() {
		// soundPool and soundId are not assigned in this class and must be set before this call.
		// Loop -1 repeats until stopped; the call plays at 0.3 volume on both channels, with
		// priority 1 and normal rate.
		audioManager.setMode(AudioManager.MODE_RINGTONE);
		audioManager.setSpeakerphoneOn(false);
		return soundPool.play(soundId, 0.3f, 0.3f, 1, -1, 1);
	}

	/** 打开扬声器 */
	void startSpeaker() {
		if (!audioManager.isSpeakerphoneOn()) {
			audioManager.setSpeakerphoneOn(true);
		}
		audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
	}

	/** 关闭扬声器，使用听筒 */
	void stopSpeaker() {
		if (audioManager.isSpeakerphoneOn()) {
			audioManager.setSpeakerphoneOn(false);
		}
		audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
	}

	/**
	 * 把通话结果存为一条聊天记录
	 * 
	 * @param callType
	 *            0：语音，1：视频
	 */
	void saveCallRecord(int callType) {
		EMMessage message;
		// An incoming call is stored as a message received from the other party and an outgoing
		// one as a message sent to them, so the record lands on the right side of the chat.
		if (isComingCall) {
			message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
			message.setFrom(username);
		} else {
			message = EMMessage.createSendMessage(EMMessage.Type.TXT);
			message.setReceipt(username);
		}
		String text;
		switch (callState) {
		case NORMAL:
			text = getString(R.string.call_duration) + callDuration;
			break;
		case REFUESD:
			text = getString(R.string.Refused);
			break;
		case BEREFUESD:
			text = getString(R.string.The_other_party_has_refused_to);
			break;
		case OFFLINE:
			text = getString(R.string.The_other_is_not_online);
			break;
		case BUSY:
			text = getString(R.string.The_other_is_on_the_phone);
			break;
		case NORESPONSE:
			text = getString(R.string.The_other_party_did_not_answer);
			break;
		case UNANSWERED:
			text = getString(R.string.did_not_answer);
			break;
		default:
			text = getString(R.string.Has_been_cancelled);
			break;
		}
		message.addBody(new TextMessageBody(text));
		message.setAttribute(callType == 0 ? "is_voice_call" : "is_video_call", true);
		// The message id is the call id, which ties the stored record to this call.
		message.setMsgId(callId);
		EMChatManager.getInstance().saveMessage(message);
	}
}
