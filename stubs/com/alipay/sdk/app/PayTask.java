// Stand-in for Alipay's PayTask. Alipay can't be had here, so every payment answers unpaid:
// resultStatus 4000 (payment failed) in Alipay's result format.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	public PayTask(Activity activity) {
	}

	public String pay(String orderInfo, boolean showLoading) {
		return "resultStatus={4000};memo={支付宝不可用，订单未支付};result={}";
	}
}
