/*
 * Passes the balance reply for PersonFragment to its profileHandler as message 14, where
 * PersonHandler parses it on the main thread. A failure only shows a busy toast.
 */
package com.torvano.benben380.fragment;

import android.os.Message;

import com.torvano.benben380.utils.AppUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class PersonRequestCallBack extends RequestCallBack<String> {
    final PersonFragment outerFragment;

    PersonRequestCallBack(PersonFragment personFragment) {
        outerFragment=personFragment;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        AppUtils.showToast(outerFragment.getActivity(), "服务器繁忙,请稍候再试!");
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String result = responseInfo.result;
        // Message.obtain takes a message from the shared pool instead of allocating a new one. The
        // raw body, which may be null, is passed on unparsed.
        Message msg1 = Message.obtain();
        msg1.obj = result;
        msg1.what = 14;
        outerFragment.profileHandler.sendMessage(msg1);
    }
}
