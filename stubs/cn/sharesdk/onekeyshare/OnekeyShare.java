// Stand-in for ShareSDK's OnekeyShare (its share panel). show() lists the platforms; the one picked
// gets its parameters from the ShareContentCustomizeCallback. The sharing service can't be had, so
// nothing is sent after that.
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class OnekeyShare {
	private ShareContentCustomizeCallback customizeCallback;

	public void disableSSOWhenAuthorize() {
	}

	public void setDialogMode() {
	}

	public void setSilent(boolean silent) {
	}

	public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
		customizeCallback = callback;
	}

	public void show(Context context) {
		final Platform[] platforms = { new Wechat(), new WechatMoments(), new QQ(), new QZone(), new SinaWeibo() };
		String[] names = new String[platforms.length];
		for (int i = 0; i < platforms.length; i++) {
			names[i] = platforms[i].getName();
		}
		new AlertDialog.Builder(context).setItems(names, (dialog, which) -> {
			if (customizeCallback != null) {
				customizeCallback.onShare(platforms[which], new Platform.ShareParams());
			}
		}).show();
	}
}
