/*
 * Handles the reply to the friends-circle list request. An "ok" result hands the raw JSON to
 * parseFriendsJson. Any other result, a parse error or a network failure stops the list's refresh
 * and load-more indicators and calls finishRefresh. The non-ok result and the network failure each
 * also show a toast.
 */
package com.torvano.benben380.activity;

import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class FriendsLoadCallback extends RequestCallBack<String> {

	final FriendsCircleActivity activity;

	FriendsLoadCallback(FriendsCircleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		String json = responseInfo.result;
		try {
			// A body that is not a JSON object with a "result" field throws here. The exception is
			// logged, and refresh and load-more are ended.
			JSONObject jsonObject = new JSONObject(json);
			String result = jsonObject.getString("result");
			if (result.equals("ok")) {
				// This branch does not itself call stopRefresh, stopLoadMore or finishRefresh.
				activity.parseFriendsJson(json);
			} else {
				activity.listView.stopRefresh();
				activity.listView.stopLoadMore();

				Toast.makeText(activity.activity, "没有更多数据了", Toast.LENGTH_SHORT).show();
				activity.finishRefresh();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			activity.listView.stopRefresh();
			activity.listView.stopLoadMore();
			activity.finishRefresh();
		}
	}

	@Override
	public void onFailure(HttpException error, String errorMessage) {
		activity.listView.stopRefresh();
		activity.listView.stopLoadMore();
		Toast.makeText(activity.activity, "连接服务器失败", Toast.LENGTH_SHORT).show();
		activity.finishRefresh();
	}
}
