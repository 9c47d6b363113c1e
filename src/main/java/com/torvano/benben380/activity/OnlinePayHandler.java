/*
 * Drives online payment for OnlinePayActivity through message codes. A what of 1 carries the
 * payment info string and starts AlipayTask on a new thread. That task posts its raw result to the
 * activity's payHandler with what 2, the case here that parses it into PayResult and reports it by
 * toast. A what of 3 carries a server JSON reply, parsed with Gson into WXRechargeBean, whose
 * member and store fields start CloudPushRunnable on a new thread.
 */
package com.torvano.benben380.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.torvano.benben380.domain.PayResult;
import com.torvano.benben380.domain.WXRechargeBean;
import com.torvano.benben380.utils.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

class OnlinePayHandler extends Handler {
    final OnlinePayActivity activity;

    OnlinePayHandler(OnlinePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                String info = (String) msg.obj;
                // AlipayTask's pay call waits for the payment to finish, so it runs on its own
                // thread and reports back by message instead of holding this handler's thread.
                Thread payThread = new Thread(new AlipayTask(this, info));
                payThread.start();
                break;
            case 2: {
                String resultInfo = (String) msg.obj;
                /**
                 * 支付宝返回的支付结果信息
                 */
                PayResult payResult = new PayResult(resultInfo);
                String resultStatus = payResult.getResultStatus();

                // Status "9000" shows a payment-succeeded toast, "8000" a result-being-confirmed
                // toast, and every other status, including null, a payment-failed toast.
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
            }
            case 3: {
                String result = (String) msg.obj;
                Gson gson = new Gson();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String state = jsonObject.getString("result");
                    // The "result" field is checked twice, first through org.json and then on the
                    // Gson bean. Both times it must be the uppercase "OK", unlike the lowercase
                    // "ok" the circle callbacks test.
                    if ("OK".equals(state)) {
                        WXRechargeBean payResult = gson.fromJson(result, WXRechargeBean.class);
                        String code = payResult.result;
                        if ("OK".equals(code)) {
                            String memberId = payResult.data.memberId;
                            String memberName = payResult.data.memberName;
                            String nickname = payResult.data.nickname;

                            String storeName = payResult.data.storeName;
                            String storeAddress = payResult.data.storeAddress;
                            String storeAvatar = payResult.data.storeAvatar;
                            String storeId = payResult.data.storeId;

                            // The constructor takes storeAvatar before storeAddress, so arguments
                            // must follow that order, not the order the fields were read.
                            Runnable task = new CloudPushRunnable(this, memberId, memberName, nickname, storeName, storeAvatar, storeAddress, storeId);
                            new Thread(task).start();
                        }
                    } else {
                        AppUtils.showToast(activity.activity, "返回数据失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A reply that is not JSON or lacks "result" shows the same failure toast as a
                    // non-"OK" result.
                    AppUtils.showToast(activity.activity, "返回数据失败");
                }

                break;
            }

            default:
                break;
        }
    }
}
