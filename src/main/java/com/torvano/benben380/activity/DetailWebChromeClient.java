/*
 * Chrome client for NoticeDetailActivity's WebView that shows the activity's progressBar while a
 * page loads and hides it at 100 percent.
 */
package com.torvano.benben380.activity;

import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class DetailWebChromeClient extends WebChromeClient {
    private final NoticeDetailActivity activity;

    DetailWebChromeClient(NoticeDetailActivity activity) {
        this.activity = activity;
    }

           @Override
           public void onProgressChanged(WebView view, int newProgress) {
               super.onProgressChanged(view, newProgress);
               // Any value below 100 shows the bar again, so a new navigation makes it visible
               // after an earlier load finished.
               if(newProgress==100){
                   activity.progressBar.setVisibility(View.GONE);//加载完网页进度条消失
               }else{
                   activity.progressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
               }
           }
           //处理alert弹出框
           @Override
           public boolean onJsAlert(WebView view, String url, String message, JsResult result) {

               // JavaScript alerts get the default WebChromeClient handling.
               return super.onJsAlert(view, url, message, result);
           }
}
