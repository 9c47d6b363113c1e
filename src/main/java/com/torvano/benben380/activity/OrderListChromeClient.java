/*
 * Ties OrderListActivity's progress bar to the page-load progress of its WebView. JavaScript
 * alerts are left to the default WebChromeClient handling.
 */
package com.torvano.benben380.activity;

import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class OrderListChromeClient extends WebChromeClient {
    final OrderListActivity orderListActivity;

    OrderListChromeClient(OrderListActivity orderListActivity) {
        super();
        this.orderListActivity = orderListActivity;
    }

    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Progress runs from 0 to 100. The bar hides only at exactly 100, so at 99 it is still
        // visible.
        if (newProgress == 100) {
            this.orderListActivity.progressBar.setVisibility(View.GONE);
        } else {
            this.orderListActivity.progressBar.setVisibility(View.VISIBLE);
        }
    }

    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return super.onJsAlert(view, url, message, result);
    }
}
