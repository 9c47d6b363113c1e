// Obfuscated name of the WeChat SDK's WXAPIFactory. WeChat can't be had here: the API it makes answers
// that WeChat is not installed, sends no request (so no payment is made) and finds no WeChat intent.
package com.tencent.a.b.g;

import android.content.Context;
import android.content.Intent;

public class c_2 {

	/** createWXAPI(context, appId) */
	public static a_2 a(Context context, String appId) {
		return new a_2() {
			public boolean a(String id) {
				return false;
			}

			public boolean a() {
				return false;
			}

			public boolean b() {
				return false;
			}

			public boolean a(Intent intent, b_2 handler) {
				return false;
			}

			public boolean a(com.tencent.a.b.d.a_2 req) {
				return false;
			}
		};
	}
}
