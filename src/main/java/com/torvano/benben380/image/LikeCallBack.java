/*
 * Receives the result of the like POST from FriendsCircleAdapter2.sendLike; both handlers are
 * empty, so the icon and count already changed on the client stay as they are.
 */
package com.torvano.benben380.image;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 *  点赞请求的回调
 */
class LikeCallBack extends RequestCallBack<String> {
    final FriendsCircleAdapter2 adapter;

    LikeCallBack(FriendsCircleAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onFailure(HttpException error, String msg) {

    }

    @Override

    public void onSuccess(ResponseInfo<String> response) {
    }
}
