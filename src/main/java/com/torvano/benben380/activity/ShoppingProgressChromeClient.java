/*
 * Toggles the cart screen's progress bar from WebView load progress, hiding it at 100 and showing
 * it for any other value. JavaScript alerts keep the default handling.
 */
package com.torvano.benben380.activity;

import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ShoppingProgressChromeClient extends WebChromeClient {

    final ShoppingCartActivity activity;

    ShoppingProgressChromeClient(ShoppingCartActivity activity) {
        this.activity =activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Any load that later reports progress below 100 makes the bar visible again after it was
        // hidden.
        if (newProgress == 100) {
            //如果加载完毕，则隐藏进度条
            activity.progressBar.setVisibility(View.GONE);
        } else {
            //未加载完毕，显示进度条
            activity.progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return super.onJsAlert(view, url, message, result);
    }
}
