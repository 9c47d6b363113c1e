/*
 * Receives the result of the comment POST started by FriendsCircleAdapter2.sendComment; both
 * handlers are empty, so the comment already added to the list stays whatever the server answers.
 */
package com.torvano.benben380.image;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * 评论的回调函数
 */
class CommentCallBack extends RequestCallBack<String> {
    final FriendsCircleAdapter2 adapter;

    CommentCallBack(FriendsCircleAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
    }
}
