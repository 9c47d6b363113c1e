// Stand-in for ShareSDK's WXAppExtendObject: an app-extension media object with its extInfo.
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject implements WXMediaMessage.IMediaObject {
	public String extInfo;
}
