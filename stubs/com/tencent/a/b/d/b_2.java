// Obfuscated name of the WeChat SDK's BaseResp (modelbase): WeChat's answer to a request.
package com.tencent.a.b.d;

public abstract class b_2 {
	/** errCode, 0 for success */
	public int a;
	/** errStr */
	public String b;

	/** getType(), 5 for a payment */
	public abstract int a();
}
