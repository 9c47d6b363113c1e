/*
 * Runs on a worker thread: it hands payInfo to the Alipay SDK's PayTask and posts the returned
 * result string to the activity's payHandler as a message.
 */
package com.torvano.benben380.activity;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayTask implements Runnable {
    private final OnlinePayHandler parent;
    private final String payInfo;

    AlipayTask(OnlinePayHandler parent, String payInfo) {
        this.parent = parent;
        this.payInfo = payInfo;
    }

    @Override
    public void run() {
        PayTask alipay = new PayTask(parent.activity);
        //调用支付接口，获取支付结果
        String result = alipay.pay(payInfo, true);

        Message msg = new Message();
        // A what of 2 is the case OnlinePayHandler handles as a payment result.
        msg.what = 2;
        msg.obj = result;
        parent.activity.payHandler.sendMessage(msg);
    }
}
