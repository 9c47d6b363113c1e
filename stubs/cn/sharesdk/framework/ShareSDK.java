// Stand-in for ShareSDK's ShareSDK: the sharing service can't be had, so initSDK has nothing to set up.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

	public static void initSDK(Context context) {
	}
}
