/*
 * Receives SMS SDK events for password recovery. On a completed event it reads the country and
 * phone strings from the result map and passes them to submitSmsUserInfo; other results are
 * ignored.
 */
package com.torvano.benben380.activity;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import java.util.HashMap;

class ForgetPasswordSmsHandler extends EventHandler{

	/**上下文环境*/
	final ForgetPasswordActivity owner;
	
	ForgetPasswordSmsHandler(ForgetPasswordActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public void afterEvent(int event, int result, Object data) {
		if (result == SMSSDK.RESULT_COMPLETE) {
			// The cast assumes each completed event carries a HashMap with country and phone keys.
			@SuppressWarnings("unchecked")
			HashMap<String, Object> phoneMap = (HashMap<String, Object>) data;
			String country = (String) phoneMap.get("country");
			String phone = (String) phoneMap.get("phone");
			owner.submitSmsUserInfo(country, phone);
		}
    }
	
}
