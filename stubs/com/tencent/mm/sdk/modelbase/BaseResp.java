// Stand-in for the WeChat SDK's BaseResp: WeChat's answer to a request.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
	/** 0 for success */
	public int errCode;
	public String errStr;

	/** 5 for a payment */
	public abstract int getType();
}
