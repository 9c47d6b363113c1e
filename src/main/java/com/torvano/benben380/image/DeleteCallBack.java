/*
 * Receives the result of the GET sent by FriendsCircleAdapter2.deleteDynamic and only logs it: the
 * raw response body on success, or a fixed text on failure.
 */
package com.torvano.benben380.image;

import android.util.Log;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * 删除数据的回调函数
 *
 */
class DeleteCallBack extends RequestCallBack<String> {
	final FriendsCircleAdapter2 adapter;

	DeleteCallBack(FriendsCircleAdapter2 adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		Log.e("删除朋友圈动态的结果是:", "失败了");
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		Log.e("删除朋友圈动态的结果是:", responseInfo.result);
	}
}
