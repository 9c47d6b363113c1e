package com.torvano.benben380.sms;

import android.content.Context;

import cn.smssdk.EventHandler;

/**
 * Entry to the phone verification: shows the phone number page, and once a code sent to that
 * number is confirmed, calls the handler's afterEvent with RESULT_COMPLETE and a HashMap holding
 * "country" and "phone".
 */
public class SmsSender {
	private EventHandler eventHandler;

	public void setEventHandler(EventHandler handler) {
		eventHandler = handler;
	}

	public void show(Context context) {
		new PhoneInputPage(context, eventHandler).show();
	}
}
