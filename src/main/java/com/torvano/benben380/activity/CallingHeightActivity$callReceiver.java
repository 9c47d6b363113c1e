package com.torvano.benben380.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

public class CallingHeightActivity$callReceiver extends BroadcastReceiver {
	final CallingHeightActivity activity;

	public CallingHeightActivity$callReceiver(final CallingHeightActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		switch (this.activity.telephonyManager.getCallState()) {
		case TelephonyManager.CALL_STATE_RINGING:
			this.activity.initSystemBar();
			try {
				DialActivity dialActivity = new DialActivity();
				dialActivity.finish();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case TelephonyManager.CALL_STATE_IDLE:
			this.activity.scheduleCallCheck();
			break;

		default:
			break;
		}
	}
}
