/*
 * Ends a voice call screen after a call error. run stops the timer, keeps its displayed text as
 * callDuration, maps the CallError held here to a callState and a status string, and then posts
 * FinishAnimationRunnable. That runnable saves the record and finishes the activity 200 ms later.
 * The VoiceCallStateListener's activity is the shared state that every step reads and writes.
 */
package com.torvano.benben380.activity;

import com.easemob.chat.EMCallStateChangeListener;

class CallErrorRunnable implements Runnable {
	final VoiceCallStateListener owner;
	/**
	 * The error whose value picks the branch in run. Only the five codes tested there get their
	 * own state and text.
	 */
	private final EMCallStateChangeListener.CallError error;

	CallErrorRunnable(VoiceCallStateListener voicecallstatelistener, EMCallStateChangeListener.CallError callerror) {
		super();
		owner = voicecallstatelistener;
		error = callerror;
	}

	private void scheduleFinish() {
		// The 200 ms delay leaves the status text set in run on screen before
		// FinishAnimationRunnable closes the activity.
		owner.activity.handler.postDelayed(new FinishAnimationRunnable(this), 200L);
	}

	public void run() {
		owner.activity.timer.stop();
		// The text is read after stop, so the stored value is frozen. For example, a timer showing
		// "01:23" is stored as "01:23".
		owner.activity.callDuration = owner.activity.timer.getText().toString();
		String s = owner.activity.getResources().getString(0x7f080143);
		String s1 = owner.activity.getResources().getString(0x7f080144);
		String s2 = owner.activity.getResources().getString(0x7f080145);
		String s3 = owner.activity.getResources().getString(0x7f080146);
		String s4 = owner.activity.getResources().getString(0x7f080148);
		owner.activity.getResources().getString(0x7f0800ca);
		String s5 = owner.activity.getResources().getString(0x7f080147);
		String s6 = owner.activity.getResources().getString(0x7f0800e6);
		String s7 = owner.activity.getResources().getString(0x7f0800e7);
		String s8 = owner.activity.getResources().getString(0x7f0800ca);
		// The specific error codes are tested first. Only for any other error do answered,
		// isComingCall and the current callState decide the outcome.
		if(error == EMCallStateChangeListener.CallError.REJECTED) {
			owner.activity.callState = CallState.BEREFUESD;
			owner.activity.statusView.setText(s);
		} else if(error == EMCallStateChangeListener.CallError.ERROR_TRANSPORT)
			owner.activity.statusView.setText(s1);
		else if(error == EMCallStateChangeListener.CallError.ERROR_INAVAILABLE) {
			owner.activity.callState = CallState.OFFLINE;
			owner.activity.statusView.setText(s2);
		} else if(error == EMCallStateChangeListener.CallError.ERROR_BUSY) {
			owner.activity.callState = CallState.BUSY;
			owner.activity.statusView.setText(s3);
		} else if(error == EMCallStateChangeListener.CallError.ERROR_NORESPONSE) {
			owner.activity.callState = CallState.NORESPONSE;
			owner.activity.statusView.setText(s4);
		} else if(owner.activity.answered) {
			owner.activity.callState = CallState.NORMAL;
			if(!owner.activity.callEnded)
				owner.activity.statusView.setText(s5);
		} else if(owner.activity.isComingCall) {
			owner.activity.callState = CallState.UNANSWERED;
			owner.activity.statusView.setText(s6);
		} else if(owner.activity.callState != CallState.NORMAL) {
			owner.activity.callState = CallState.CANCED;
			owner.activity.statusView.setText(s7);
		} else {
			owner.activity.statusView.setText(s8);
		}
		// Every branch reaches this point, so the record is saved and the screen closes whatever
		// the error.
		scheduleFinish();
	}
}
