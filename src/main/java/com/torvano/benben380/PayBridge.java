/*
 * Exposes WeChat and Alipay payment calls to JavaScript running in a WebView. payWX posts a
 * WxPayTask to handler, so the request is sent on the handler's thread, while payAlipay starts an
 * AlipayTask on a new thread.
 */
package com.torvano.benben380;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.torvano.benben380.utils.AppUtils;

public class PayBridge {
	Handler handler;
	Context context;

	/**
	 * Leaves context and handler null, but payWX uses both, so it needs the two-argument
	 * constructor.
	 */
	public PayBridge() {
	}

	public PayBridge(Context context, Handler handler) {
		this.handler = handler;
		this.context = context;
	}

	@JavascriptInterface
	public void payWX(final String appid, final String pkg,
			final String timestamp, final String partnerid,
			final String prepayid, final String noncestr, final String sign) {
		// If WeChat is missing or can't handle the API, a toast is shown instead, and this cast
		// requires context to be an Activity.
		if (isWXAppInstalledAndSupported()) {
			handler.post(new WxPayTask(this, appid, partnerid, prepayid, pkg,
					noncestr, timestamp, sign));
		} else {
			AppUtils.showToast((Activity) context, "");
		}
	}

	@JavascriptInterface
	public void payAlipay(final String orderNO, String partName,
			String notifyUrl, String ticketName, String totalFee,
			String uidNO, String aplipayID, String aplipayKey,
			String returnUrl, String aplipayPublic, String inputCharse,
			String signType) {
		AlipayTask task = new AlipayTask(this, partName, aplipayPublic, aplipayID, aplipayKey,signType, inputCharse,uidNO, orderNO, returnUrl, notifyUrl, totalFee, ticketName);
		Thread thread = new Thread(task); 
		thread.start();
		Log.d("---------------","");
	}

	/** 微信支付需要判断手机有没有安装微信客户端 **/
	private boolean isWXAppInstalledAndSupported() {
		IWXAPI msgApi = WXAPIFactory.createWXAPI(context, null);
		msgApi.registerApp("");
		// Both checks must pass: WeChat must be installed and it must support the API.
		if (msgApi.isWXAppInstalled() && msgApi.isWXAppSupportAPI()) {
			return true;
		}
		return false;
	}

}
