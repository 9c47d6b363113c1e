/*
 * Relays a successful registration response to the activity's handleRegisterResponse. On a
 * transport failure it dismisses the progress dialog if it is showing and shows the network error
 * string as a toast.
 */
package com.torvano.benben380.activity;

import android.text.TextUtils;

import com.torvano.benben380.R;
import com.torvano.benben380.utils.AppUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class RegisterRequestCallback extends RequestCallBack<String> {

    final RegisterActivity activity;

    RegisterRequestCallback(RegisterActivity activity) {
        this.activity =activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String jstring = responseInfo.result;
        // An empty or null body is dropped silently, and on this path the progress dialog is left
        // as it is.
        if (!TextUtils.isEmpty(jstring)) {
            activity.handleRegisterResponse(jstring);
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        if(activity.progressDialog.isShowing()){
            activity.progressDialog.dismiss();
        }
        AppUtils.showToast(activity,activity.getResources().getString(R.string.network_error));
    }
}
