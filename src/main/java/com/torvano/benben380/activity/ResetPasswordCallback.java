/*
 * Passes the password-reset response body to the activity's handleResetResponse after logging it.
 * A transport failure is logged, its stack trace is printed, and a short toast asks the user to
 * check the network.
 */
package com.torvano.benben380.activity;

import android.util.Log;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class ResetPasswordCallback extends RequestCallBack<String> {

    final ResetPasswordActivity activity;

    ResetPasswordCallback(ResetPasswordActivity activity) {
        this.activity =activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String jstring = responseInfo.result;
        Log.e("---------",jstring);
        // The body is handed over without any check, so handleResetResponse also receives empty
        // results.
        activity.handleResetResponse(jstring);
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        Log.e("resetpwd","失败了");
        error.printStackTrace();
        Toast.makeText(activity, "重置密码失败，请检查网络后重试", Toast.LENGTH_SHORT).show();
    }
}
