/*
 * Shows a toast with the outcome of a payment on OrderListActivity. It reads the status from the
 * result string carried in message 1 and ignores every other message code.
 */
package com.torvano.benben380.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.torvano.benben380.domain.PayResult;

class PayResultHandler2 extends Handler {
    final OrderListActivity orderListActivity;

    PayResultHandler2(OrderListActivity orderListActivity) {
        super();
        this.orderListActivity = orderListActivity;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // msg.obj must be the raw result string; PayResult extracts the status from it.
                String resultStatus = new PayResult((String) msg.obj).getResultStatus();
                // Status "9000" shows success and "8000" shows that the result is being confirmed.
                // Any other status, including null, shows failure.
                if (TextUtils.equals(resultStatus, "9000")) {
                    Toast.makeText(this.orderListActivity.activity, "支付成功", Toast.LENGTH_SHORT).show();
                    return;
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    Toast.makeText(this.orderListActivity.activity, "支付结果确认中", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    Toast.makeText(this.orderListActivity.activity, "支付失败", Toast.LENGTH_SHORT).show();
                    return;
                }
            // Other message codes are dropped silently.
            default:
                return;
        }
    }
}
