/*
 * SMS SDK event handler. When result is -1 it reads "country" and "phone" from the data map and
 * passes them to submitSmsUserInfo. The event type is not checked.
 */
package com.torvano.benben380.activity;

import cn.smssdk.EventHandler;

import java.util.HashMap;

class SmsEventHandler extends EventHandler {
	final LoginActivity activity;

	SmsEventHandler(LoginActivity activity) {
		this.activity = activity;
	}

	public void afterEvent(int event, int result, Object data) {
		if (result == -1) {
			// The cast assumes a HashMap on this path. Other data types would fail here.
			HashMap map = (HashMap) data;
			String country = (String) map.get("country");
			String phone = (String) map.get("phone");
			this.activity.submitSmsUserInfo(country, phone);
		}
	}
}
