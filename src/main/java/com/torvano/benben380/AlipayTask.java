/*
 * Builds a payment order string of quoted key=value pairs, signs it with the configured RSA
 * private key and passes it to the payment SDK's PayTask. Whatever result string comes back, or
 * null, is then posted to the bridge's handler as message what=1. The constructor only copies its
 * arguments; run does all the work, and sign is its single helper.
 */
package com.torvano.benben380;

import android.app.Activity;
import android.os.Message;
import android.util.Base64;

import com.alipay.sdk.app.PayTask;

import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * 网页（PayBridge.payAlipay）发起的支付宝支付：拼订单信息、用商户私钥签名、调起支付，
 * 结果（what=1）交给bridge的handler
 */
class AlipayTask implements Runnable {
	private final PayBridge bridge;
	private final String partner;
	private final String seller;
	private final String rsaPrivate;
	private final String signType;
	private final String inputCharset;
	private final String orderNo;
	private final String returnUrl;
	private final String notifyUrl;
	private final String totalFee;
	private final String subject;

	AlipayTask(PayBridge bridge, String partner, String rsaPublic, String seller,
			String rsaPrivate, String signType, String inputCharset, String uid,
			String orderNo, String returnUrl, String notifyUrl, String totalFee,
			String subject) {
		this.bridge = bridge;
		this.partner = partner;
		this.seller = seller;
		this.rsaPrivate = rsaPrivate;
		this.signType = signType;
		this.inputCharset = inputCharset;
		this.orderNo = orderNo;
		this.returnUrl = returnUrl;
		this.notifyUrl = notifyUrl;
		this.totalFee = totalFee;
		this.subject = subject;
	}

	@Override
	public void run() {
		String result = null;
		try {
			// Every value is wrapped in double quotes and the signature covers this exact string,
			// so changing the order, the quoting or any value changes what is signed. subject is
			// sent as both subject and body.
			String orderInfo = "partner=\"" + partner + "\"&seller_id=\"" + seller
					+ "\"&out_trade_no=\"" + orderNo + "\"&subject=\"" + subject
					+ "\"&body=\"" + subject + "\"&total_fee=\"" + totalFee
					+ "\"&notify_url=\"" + notifyUrl
					+ "\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\""
					+ inputCharset + "\"&it_b_pay=\"30m\"&return_url=\"" + returnUrl + "\"";
			// A Base64 signature can contain +, / and =, so it is URL-encoded before it goes
			// inside the quoted sign field.
			String sign = URLEncoder.encode(sign(orderInfo), "UTF-8");
			String payInfo = orderInfo + "&sign=\"" + sign + "\"&sign_type=\"" + signType + "\"";
			result = new PayTask((Activity) bridge.context).pay(payInfo, true);
		} catch (Exception e) {
			// Any failure leaves result null, including a context that is not an Activity. The
			// message below is still sent, so the handler hears back even when payment could not
			// start.
			e.printStackTrace();
		}
		Message msg = new Message();
		msg.what = 1;
		msg.obj = result;
		bridge.handler.sendMessage(msg);
	}

	/** 用PKCS8格式的RSA私钥做SHA1withRSA签名 */
	private String sign(String content) throws Exception {
		PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64.decode(rsaPrivate,
				Base64.DEFAULT));
		Signature signature = Signature.getInstance("SHA1WithRSA");
		signature.initSign(KeyFactory.getInstance("RSA").generatePrivate(keySpec));
		// The content bytes use inputCharset, the same charset the order declares in
		// _input_charset, so the signed bytes match the declared text.
		signature.update(content.getBytes(inputCharset));
		return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
	}
}
