/*
 * Passes the reply to the online-pay request to OnlinePayActivity's payHandler as message 1. The
 * progress dialog is closed first if it is still showing.
 */
package com.torvano.benben380.activity;

import android.os.Message;
import android.text.TextUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class OnlinePayCallback extends RequestCallBack<String> {
    final OnlinePayActivity onlinePayActivity;

    OnlinePayCallback(OnlinePayActivity onlinePayActivity) {
        super();
        this.onlinePayActivity = onlinePayActivity;
    }

    /**
     * A failure only closes the dialog; nothing reaches the handler.
     */
    public void onFailure(HttpException error, String msg) {
        if (this.onlinePayActivity.progressDialog.isShowing()) {
            this.onlinePayActivity.progressDialog.dismiss();
        }
    }

    public void onSuccess(ResponseInfo<String> responseInfo) {
        String jsonResult = responseInfo.result;
        if (this.onlinePayActivity.progressDialog.isShowing()) {
            this.onlinePayActivity.progressDialog.dismiss();
        }
        Message msg = Message.obtain();
        // An empty or null body sends nothing, so the handler is never told about it.
        if (!TextUtils.isEmpty(jsonResult)) {
            msg.obj = jsonResult;
            // The code 1 separates this reply from the payment-status reply, which
            // OnlinePayStatusCallback sends as 3.
            msg.what = 1;
            this.onlinePayActivity.payHandler.sendMessage(msg);
        }
    }
}
