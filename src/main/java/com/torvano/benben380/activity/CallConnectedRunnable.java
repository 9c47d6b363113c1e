package com.torvano.benben380.activity;

import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;

/**
 * Runs once the voice call connects: stops the dial tone, turns the speaker off unless the user
 * turned it on, starts the timer and marks the call NORMAL.
 */
class CallConnectedRunnable implements Runnable {
    final VoiceCallStateListener owner;

    CallConnectedRunnable(VoiceCallStateListener voicecallstatelistener) {
        super();
        owner = voicecallstatelistener;
    }

    public void run() {
        // A failure to stop the dial tone is swallowed so the timer and status still update.
        try {
            if(owner.activity.soundPool != null)
                owner.activity.soundPool.stop(owner.activity.soundStreamId);
        }
        catch(Exception exception) { }
        if(!owner.activity.speakerOn)
            owner.activity.stopSpeaker();
        TextView textview = (TextView)owner.activity.findViewById(0x7f0c01ec);
        textview.setText(EMChatManager.getInstance().isDirectCall() ? 0x7f080152 : 0x7f080153);
        owner.activity.timer.setVisibility(View.VISIBLE);
        // A base of now makes the chronometer count from the moment of connection.
        owner.activity.timer.setBase(SystemClock.elapsedRealtime());
        owner.activity.timer.start();
        String s1 = owner.activity.getResources().getString(0x7f080142);
        owner.activity.statusView.setText(s1);
        owner.activity.callState = CallState.NORMAL;
    }
}
