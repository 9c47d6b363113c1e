/*
 * Drives the big-avatar screen's loading bar around an image load. The bar is shown when loading
 * starts and hidden on either failure or completion. A failure also raises a toast chosen by the
 * failure type, and completion calls update on the activity's photo attacher once the image is
 * loaded.
 */
package com.torvano.benben380.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.torvano.benben380.utils.AppUtils;

class AvatarImageLoadListener extends SimpleImageLoadingListener {

    final ShowAvatarBigImgActivity activity;

    AvatarImageLoadListener(ShowAvatarBigImgActivity activity) {
        this.activity =activity;
    }

    // 开始加载
    @Override
    public void onLoadingStarted(String imageUri, View view) {
        activity.loadingBar.setVisibility(View.VISIBLE);
    }

    // 加载失败
    @Override
    public void onLoadingFailed(String imageUri, View view,
                                FailReason failReason) {
        String message = null;
        // Each listed failure type maps to its own toast text; a type outside these five cases
        // leaves message null when it reaches showToast.
        switch (failReason.getType()) {
            case IO_ERROR:
                message = "下载错误";
                break;
            case DECODING_ERROR:
                message = "图片无法显示";
                break;
            case NETWORK_DENIED:
                message = "网络有问题，无法下载";
                break;
            case OUT_OF_MEMORY:
                message = "图片太大无法显示";
                break;
            case UNKNOWN:
                message = "未知的错误";
                break;
        }
        AppUtils.showToast(activity.activity9, message);
        // The bar is hidden after the toast on failure, just as on completion, so it never stays
        // visible once loading ends.
        activity.loadingBar.setVisibility(View.GONE);
    }

    // 加载完成
    @Override
    public void onLoadingComplete(String imageUri, View view,
                                  Bitmap loadedImage) {
        activity.loadingBar.setVisibility(View.GONE);
        activity.photoAttacher.update();
    }
}
