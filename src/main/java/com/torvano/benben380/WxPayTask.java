/*
 * Sends one WeChat payment request built from the values PayBridge.payWX hands over. The
 * constructor only stores them. run registers the app id with a new IWXAPI on the bridge's
 * context, copies each value into a PayReq and passes it to sendReq.
 */
package com.torvano.benben380;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

class WxPayTask implements Runnable {
	final PayBridge bridge;
	
	private final String appId;
	private final String partnerId;
	private final String prepayId;
	private final String packageValue;
	private final String nonceStr;
	private final String timeStamp;
	private final String sign;

	WxPayTask(PayBridge bridge, String appId, String partnerId,
			String prepayId, String packageValue, String nonceStr,
			String timeStamp, String sign) {
		this.bridge = bridge;
		this.appId = appId;
		this.partnerId = partnerId;
		this.prepayId = prepayId;
		this.packageValue = packageValue;
		this.nonceStr = nonceStr;
		this.timeStamp = timeStamp;
		this.sign = sign;
	}

	
	@Override
	public void run() {
		IWXAPI msgApi = WXAPIFactory.createWXAPI(bridge.context, null);
		// The app id is registered before sendReq, and the same id goes into the request.
		msgApi.registerApp(appId);

		PayReq req = new PayReq();

		req.appId = appId;// APPID
		req.partnerId = partnerId;//商户号
		req.prepayId = prepayId;//预支付交易会话ID
		req.packageValue = packageValue;//扩展字段
		req.nonceStr = nonceStr;//随机字符串
		req.timeStamp = timeStamp;//时间戳
		req.sign = sign;//签名
		msgApi.sendReq(req);

	}

}
