package com.torvano.benben380.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torvano.benben380.activity.VideoCallActivity;
import com.torvano.benben380.activity.VoiceCallActivity;

/**
 * Incoming chat call: opens the video call screen for type "video" and the voice call screen
 * otherwise, as an incoming call from the "from" user.
 */
public class CallReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String from = intent.getStringExtra("from");
		String type = intent.getStringExtra("type");
		Class<?> screen = "video".equals(type) ? VideoCallActivity.class : VoiceCallActivity.class;
		context.startActivity(new Intent(context, screen).putExtra("username", from)
				.putExtra("isComingCall", true).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}
}
