/*
 * Keeps every link inside OrderListActivity's WebView and tracks the last URL it loaded in
 * orderUrl.
 */
package com.torvano.benben380.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class OrderListWebViewClient extends WebViewClient {
    final OrderListActivity orderListActivity;

    OrderListWebViewClient(OrderListActivity orderListActivity) {
        super();
        this.orderListActivity = orderListActivity;
    }

    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // A first URL, a null URL, or one that differs from orderUrl is loaded and remembered. A
        // request for the URL already in orderUrl makes the view go back instead.
        if (this.orderListActivity.orderUrl == null || url == null || !url.equals(this.orderListActivity.orderUrl)) {
            view.loadUrl(url);
            this.orderListActivity.orderUrl = url;
        } else {
            this.orderListActivity.webView.goBack();
        }
        // Returning true means the WebView never loads the URL by itself; loading happens only
        // through the calls above.
        return true;
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }
}
