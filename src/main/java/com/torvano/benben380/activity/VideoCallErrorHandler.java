/*
 * Runs on the UI thread when a video call disconnects. It stops the timer, keeps its final text as
 * the call duration, and sets a CallState and status text from the error and the activity's flags.
 * It then posts the closing step. The error checks come first. Only when none of them matches do
 * answered, isComingCall and the current callState decide between a normal end, an unanswered
 * incoming call, a cancel and a hang-up.
 */
package com.torvano.benben380.activity;

import com.easemob.chat.EMCallStateChangeListener;
import com.torvano.benben380.R;

class VideoCallErrorHandler implements Runnable {
    private final EMCallStateChangeListener.CallError error;
    final VideoCallStateListener listener;

    VideoCallErrorHandler(VideoCallStateListener videoCallStateListener, EMCallStateChangeListener.CallError callError) {
        this.listener = videoCallStateListener;
        this.error = callError;
    }

    /**
     * Posts FadeOutRunnable 200 ms later on the activity handler, so the status text set in run
     * stays visible briefly before the record is saved and the screen closes.
     */
    private void finishDelayed() {
        this.listener.activity.handler.postDelayed(new FadeOutRunnable(this), 200);
    }

    public void run() {
        this.listener.activity.callTimer.stop();
        // This is read after stop, so the duration is the frozen timer text.
        this.listener.activity.callDuration = this.listener.activity.callTimer.getText().toString();
        String refusedText = this.listener.activity.getResources().getString(R.string.Refused);
        String connectionFailureText = this.listener.activity.getResources().getString(R.string.Connection_failure);
        String notOnlineText = this.listener.activity.getResources().getString(R.string.The_other_is_not_online);
        String onThePhoneText = this.listener.activity.getResources().getString(R.string.The_other_is_on_the_phone);
        String noResponseText = this.listener.activity.getResources().getString(R.string.The_other_party_did_not_answer);
        String hungUpText = this.listener.activity.getResources().getString(R.string.The_other_is_hang_up);
        String normalEndText = this.listener.activity.getResources().getString(2131231047);
        String unansweredText = this.listener.activity.getResources().getString(2131230950);
        String canceledText = this.listener.activity.getResources().getString(2131230951);
        if (this.error == EMCallStateChangeListener.CallError.REJECTED) {
            this.listener.activity.callState = CallState.BEREFUESD;
            this.listener.activity.statusView.setText(refusedText);
        } else if (this.error == EMCallStateChangeListener.CallError.ERROR_TRANSPORT) {
            this.listener.activity.statusView.setText(connectionFailureText);
        } else if (this.error == EMCallStateChangeListener.CallError.ERROR_INAVAILABLE) {
            this.listener.activity.callState = CallState.OFFLINE;
            this.listener.activity.statusView.setText(notOnlineText);
        } else if (this.error == EMCallStateChangeListener.CallError.ERROR_BUSY) {
            this.listener.activity.callState = CallState.BUSY;
            this.listener.activity.statusView.setText(onThePhoneText);
        } else if (this.error == EMCallStateChangeListener.CallError.ERROR_NORESPONSE) {
            this.listener.activity.callState = CallState.NORESPONSE;
            this.listener.activity.statusView.setText(noResponseText);
        } else if (this.listener.activity.answered) {
            this.listener.activity.callState = CallState.NORMAL;
            if (!this.listener.activity.hungUp) {
                this.listener.activity.statusView.setText(normalEndText);
            }
        } else if (this.listener.activity.isComingCall) {
            this.listener.activity.callState = CallState.UNANSWERED;
            this.listener.activity.statusView.setText(unansweredText);
        } else if (this.listener.activity.callState != CallState.NORMAL) {
            this.listener.activity.callState = CallState.CANCED;
            this.listener.activity.statusView.setText(canceledText);
        } else {
            this.listener.activity.statusView.setText(hungUpText);
        }
        finishDelayed();
    }
}
