/*
 * Request callback for MyCircleDetailsActivity that ignores both the reply and any failure, so a
 * request sent with it gives no visible result.
 */
package com.torvano.benben380.activity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class EmptyCallback extends RequestCallBack<String> {
    private final MyCircleDetailsActivity activity;

    EmptyCallback(MyCircleDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {

    }

    @Override
    public void onFailure(HttpException e, String s) {

    }
}
