/*
 * Receives the result of the delete-dynamic GET request and only logs it: the server's response
 * text on success, or a fixed failure text on error. The row has already been removed locally by
 * then.
 */
package com.torvano.benben380.image;

import android.util.Log;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class DeleteFriendCallback extends RequestCallBack<String> {

	final FriendsCircleAdapter adapter;

	DeleteFriendCallback(FriendsCircleAdapter friendsCircleAdapter) {
		this.adapter = friendsCircleAdapter;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		
		Log.e("删除朋友圈动态的结果是:", responseInfo.result);
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		Log.e("删除朋友圈动态的结果是:", "失败了");
	}

}
