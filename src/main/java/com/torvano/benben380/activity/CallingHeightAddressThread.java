/*
 * Looks up a city or mobile location for the height calling screen's dialled number on a worker
 * thread. The result string goes to that activity's handler as the obj of a pooled message whose
 * what stays 0.
 */
package com.torvano.benben380.activity;

import android.os.Message;
import android.util.Log;

import com.torvano.benben380.utils.AppUtils;

class CallingHeightAddressThread extends Thread {
	final CallingHeightActivity activity;
	
	CallingHeightAddressThread(CallingHeightActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		String numAddress;
		// Numbers starting with 0 use the area-code lookup, and only that branch logs the result.
		if(CallingHeightActivity.callNumber.startsWith("0")){
			numAddress = AppUtils.getCityNameByCode(activity.activity, CallingHeightActivity.callNumber);
			Log.e("----------numAddress", numAddress);
		}else{
			numAddress = AppUtils.getLocationByMobile(activity.activity, CallingHeightActivity.callNumber);
		}
		Message msg = Message.obtain();
		msg.obj = numAddress;
		activity.handler.sendMessage(msg);
	}
}
