package com.torvano.benben380.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

public class CallingActivity$callReceiver extends BroadcastReceiver {
		final CallingActivity callingActivity;

		/**
		 * 电话状态广播接收器
		 */
		public CallingActivity$callReceiver(CallingActivity paramCallingActivity) {
			callingActivity = paramCallingActivity;
		}

		@Override
		public void onReceive(Context paramContext, Intent paramIntent) {
			switch (callingActivity.telephonyManager.getCallState()) {
			case TelephonyManager.CALL_STATE_IDLE:// 通话结束
				callingActivity.onCallEnded();
				break;
			case TelephonyManager.CALL_STATE_RINGING:// 铃声响起
				callingActivity.stopRingtone();
				break;
			default:
				break;
			}
		}
	}
