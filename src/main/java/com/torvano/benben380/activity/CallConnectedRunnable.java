package com.torvano.benben380.activity;

import android.os.SystemClock;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;

/**
 * Runs once the voice call connects: stops the ringtone, shows the call view if needed, starts the
 * timer and marks the call NORMAL.
 */
class CallConnectedRunnable implements Runnable {
    final VoiceCallStateListener owner;

    CallConnectedRunnable(VoiceCallStateListener voicecallstatelistener) {
        super();
        owner = voicecallstatelistener;
    }

    public void run() {
        // A failure to stop the ringtone is swallowed so the timer and status still update.
        try {
            if(owner.activity.ringtone != null)
                owner.activity.ringtone.stop(owner.activity.ringtoneUri);
        }
        catch(Exception exception) { }
        if(!owner.activity.isCallInitialized)
            owner.activity.showCallView();
        TextView textview = (TextView)owner.activity.findViewById(0x7f0c01ec);
        textview.setText(EMChatManager.getInstance().isDirectCall() ? 0x7f080152 : 0x7f080153);
        owner.activity.callTimer.setVisibility(0);
        // A base of now makes the chronometer count from the moment of connection.
        owner.activity.callTimer.setBase(SystemClock.elapsedRealtime());
        owner.activity.callTimer.start();
        String s1 = owner.activity.getResources().getString(0x7f080142);
        owner.activity.statusText.setText(s1);
        owner.activity.callState = CallState.NORMAL;
    }
}
