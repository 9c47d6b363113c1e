// Stand-in for the EaseMob 2.x SDK's com.easemob.chat.EMCallStateChangeListener (names as the SDK
// spells them, DISCONNNECTED and ERROR_INAVAILABLE included).
package com.easemob.chat;

public interface EMCallStateChangeListener {
	enum CallState {
		IDLE, CONNECTING, CONNECTED, ACCEPTED, DISCONNNECTED
	}

	enum CallError {
		ERROR_NONE, REJECTED, ERROR_TRANSPORT, ERROR_INAVAILABLE, ERROR_BUSY, ERROR_NORESPONSE
	}

	void onCallStateChanged(CallState callState, CallError error);
}
