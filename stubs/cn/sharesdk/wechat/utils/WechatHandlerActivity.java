// Stand-in for ShareSDK's WechatHandlerActivity: the activity WeChat calls back. WeChat can't be had,
// so no message ever arrives and both hooks do nothing unless a subclass overrides them.
package cn.sharesdk.wechat.utils;

import android.app.Activity;

public class WechatHandlerActivity extends Activity {

	public void onGetMessageFromWXReq(WXMediaMessage msg) {
	}

	public void onShowMessageFromWXReq(WXMediaMessage msg) {
	}
}
