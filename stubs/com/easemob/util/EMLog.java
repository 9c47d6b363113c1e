// Stand-in for the EaseMob 2.x SDK's com.easemob.util.EMLog: hands on to android.util.Log.
package com.easemob.util;

import android.util.Log;

public class EMLog {
	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}
}
