/*
 * Fills the share parameters for each target platform when the share sheet asks for them. The URL
 * and title come from the constructor, and the text and optional image path are read from
 * PersonFragment at share time. Weibo gets the text with the URL appended. QQ and QZone get a
 * title linked to the URL. Both WeChat targets get a webpage share with the bundled app icon. Any
 * other platform is left with the parameters it already had.
 */
package com.torvano.benben380.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.torvano.benben380.R;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

class ShareContentCustomizer  implements ShareContentCustomizeCallback {
    private final String title;
    final PersonFragment outerFragment;
    private final String url;

    /**
     * The argument order is URL first (s), then title (s1).
     */
    ShareContentCustomizer(PersonFragment personFragment, String s, String s1) {
        outerFragment=personFragment;
        url=s;
        title = s1;
    }

    @Override
    public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
        if (SinaWeibo.NAME.equals(platform.getName())) {
            // Weibo takes no separate title link, so the URL is appended to the text on a new line
            // as well as set as the url.
            paramsToShare.setText(outerFragment.shareText + "\n" + url);
            // The image path is only set when PersonFragment has one, so a text-only share still
            // works without a picture.
            if (outerFragment.sharePicPath != null) {
                paramsToShare.setImagePath(outerFragment.sharePicPath);
            }
            paramsToShare.setUrl(url);
        } else if (QZone.NAME.equals(platform.getName())) {
            paramsToShare.setTitle(title);
            paramsToShare.setText(outerFragment.shareText);
            paramsToShare.setTitleUrl(url); // 标题的超链接
            if (outerFragment.sharePicPath != null) {
                paramsToShare.setImagePath(outerFragment.sharePicPath);
            }

        } else if (QQ.NAME.equals(platform.getName())) {
            paramsToShare.setTitle(title);
            paramsToShare.setText(outerFragment.shareText);
            if (outerFragment.sharePicPath != null) {
                paramsToShare.setImagePath(outerFragment.sharePicPath);
            }
            paramsToShare.setTitleUrl(url); // 标题的超链接

        } else if (Wechat.NAME.equals(platform.getName())) {
            paramsToShare.setTitle(title);
            paramsToShare.setText(outerFragment.shareText);
            // SHARE_WEBPAGE makes WeChat show a link card, which needs a URL and an image. The
            // image is the ic_app6 resource, decoded again on each share rather than taken from
            // sharePicPath.
            paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
            paramsToShare.setUrl(url);
            Bitmap imageData = BitmapFactory.decodeResource(outerFragment.getResources(), R.drawable.ic_app6);
            paramsToShare.setImageData(imageData);
        } else if (WechatMoments.NAME.equals(platform.getName())) {
            paramsToShare.setTitle(title);
            paramsToShare.setText(outerFragment.shareText);
            paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
            paramsToShare.setUrl(url);
            Bitmap imageData = BitmapFactory.decodeResource(outerFragment.getResources(), R.drawable.ic_app6);
            paramsToShare.setImageData(imageData);
        }
    }
}
