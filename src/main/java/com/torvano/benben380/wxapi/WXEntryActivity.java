/*
 * Handles messages that WeChat sends to the app through ShareSDK's handler activity, either
 * opening the app or showing extension info.
 */
package com.torvano.benben380.wxapi;

import android.content.Intent;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

public class WXEntryActivity extends WechatHandlerActivity
{
	@Override
	public void onGetMessageFromWXReq(WXMediaMessage msg)
	{
		
		// The launcher intent for this app's own package brings the app to the front.
		Intent iLaunchMyself = getPackageManager().getLaunchIntentForPackage(getPackageName());
		startActivity(iLaunchMyself);
	}

	@Override
	public void onShowMessageFromWXReq(WXMediaMessage msg)
	{
		// Only app-extension media objects are handled; any other message, including null, is
		// ignored.
		if (msg != null && msg.mediaObject != null
				&& (msg.mediaObject instanceof WXAppExtendObject))
		{
			WXAppExtendObject obj = (WXAppExtendObject) msg.mediaObject;
			Toast.makeText(this, obj.extInfo, Toast.LENGTH_SHORT).show();
		}
	}
}
