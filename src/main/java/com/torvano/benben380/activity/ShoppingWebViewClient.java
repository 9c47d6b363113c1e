/*
 * Keeps every link inside the cart's WebView and records the last URL it loaded in the activity's
 * storeName.
 */
package com.torvano.benben380.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ShoppingWebViewClient extends WebViewClient {

    final ShoppingCartActivity activity;

    ShoppingWebViewClient(ShoppingCartActivity activity) {
        this.activity =activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // A link equal to the last loaded URL goes back one page instead of loading it again. For
        // example, tapping the same link twice in a row navigates back. Returning true keeps the
        // system from handling the URL itself.
        if (activity.storeName != null && url != null && url.equals(activity.storeName)) {
            activity.webView.goBack();
        } else {
            view.loadUrl(url);
            activity.storeName = url;
        }
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }
}
