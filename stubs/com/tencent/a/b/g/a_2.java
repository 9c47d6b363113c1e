// Obfuscated name of the WeChat SDK's IWXAPI.
package com.tencent.a.b.g;

import android.content.Intent;

public interface a_2 {
	/** registerApp(appId) */
	boolean a(String appId);

	/** isWXAppInstalled() */
	boolean a();

	/** isWXAppSupportAPI() */
	boolean b();

	/** handleIntent(intent, handler) */
	boolean a(Intent intent, b_2 handler);

	/** sendReq(req) */
	boolean a(com.tencent.a.b.d.a_2 req);
}
