/*
 * Passes the reply to the payment-status request to OnlinePayActivity's payHandler as message 3.
 * The progress dialog is closed first if it is still showing.
 */
package com.torvano.benben380.activity;

import android.os.Message;
import android.text.TextUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class OnlinePayStatusCallback extends RequestCallBack<String> {
    final OnlinePayActivity onlinePayActivity;

    OnlinePayStatusCallback(OnlinePayActivity onlinePayActivity) {
        super();
        this.onlinePayActivity = onlinePayActivity;
    }

    /**
     * A failure only closes the dialog; the handler gets no message.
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
        // An empty or null body sends nothing, so the handler cannot tell an empty reply from no
        // reply.
        if (!TextUtils.isEmpty(jsonResult)) {
            msg.obj = jsonResult;
            // The code 3 separates this status reply from the pay reply, which OnlinePayCallback
            // sends as 1.
            msg.what = 3;
            this.onlinePayActivity.payHandler.sendMessage(msg);
        }
    }
}
