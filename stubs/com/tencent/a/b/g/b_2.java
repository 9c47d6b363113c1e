// Obfuscated name of the WeChat SDK's IWXAPIEventHandler: told of WeChat's requests and answers.
package com.tencent.a.b.g;

public interface b_2 {
	/** onReq */
	void a(com.tencent.a.b.d.a_2 req);

	/** onResp */
	void a(com.tencent.a.b.d.b_2 resp);
}
