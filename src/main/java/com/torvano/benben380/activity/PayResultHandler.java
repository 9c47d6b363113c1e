/*
 * Reports a payment result to the user for MicroMallActivity. A message with what 1 carries the
 * raw result string, which PayResult parses; its status picks one of three toasts. Other codes are
 * ignored.
 */
package com.torvano.benben380.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.torvano.benben380.domain.PayResult;

class PayResultHandler extends Handler {
    private final MicroMallActivity activity;

    PayResultHandler(MicroMallActivity microMallActivity) {
        activity = microMallActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                String resultInfo = (String) msg.obj;

                PayResult payResult = new PayResult(resultInfo);
                String resultStatus = payResult.getResultStatus();

                // "9000" gives a success toast, "8000" a pending-confirmation toast, and anything
                // else, including a null status, a failure toast. This handler reacts to what 1,
                // not the 2 that AlipayTask sends.
                if (TextUtils.equals(resultStatus, "9000")) {
                    Toast.makeText(activity.activity, "支付成功", Toast.LENGTH_SHORT)
                            .show();
                } else {
                    if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(activity.activity, "支付结果确认中",
                                Toast.LENGTH_SHORT).show();

                    } else {
                        Toast.makeText(activity.activity, "支付失败", Toast.LENGTH_SHORT)
                                .show();

                    }
                }
                break;
            default:
                break;
        }
    }
}
