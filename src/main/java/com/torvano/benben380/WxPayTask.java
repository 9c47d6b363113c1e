package com.torvano.benben380;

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
		com.tencent.a.b.g.a_2 msgApi = com.tencent.a.b.g.c_2.a(bridge.context, null);
		msgApi.a(appId);

		com.tencent.a.b.f.a_2 req = new com.tencent.a.b.f.a_2();

		req.c = appId;// APPID
		req.d = partnerId;//商户号
		req.e = prepayId;//预支付交易会话ID
		req.f = packageValue;//扩展字段
		req.g = nonceStr;//随机字符串
		req.h = timeStamp;//时间戳
		req.i = sign;//签名
		msgApi.a(req);

	}

}
