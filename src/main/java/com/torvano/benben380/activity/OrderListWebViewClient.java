package com.torvano.benben380.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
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
        // A page of another site opens in the browser, so that its scripts never reach the payment
        // bridge.
        if (url != null && url.startsWith("http") && !url.startsWith("http://203.0.113.10/")) {
            this.orderListActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            return true;
        }
        // A link to the URL already stored in orderUrl steps the WebView back instead of loading
        // it again. Any other URL of the shop loads and becomes the new orderUrl.
        if (this.orderListActivity.orderUrl == null || url == null || !url.equals(this.orderListActivity.orderUrl)) {
            view.loadUrl(url);
            this.orderListActivity.orderUrl = url;
        } else {
            this.orderListActivity.webView.goBack();
        }
        // Returning true keeps the WebView from loading the URL itself.
        return true;
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }
}
