/*
 * Handles the reply to a MyCircleActivity post-list request. An "ok" result passes the raw reply
 * to handleResponse. Any other result stops the list's refresh and load-more indicators, shows a
 * no-more-data toast and calls stopLoading. Unparseable JSON schedules stopLoading through
 * RetryRunnable 2000 ms later on uiHandler. A network failure stops the indicators and shows a
 * connection-failed toast.
 */
package com.torvano.benben380.activity;

import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class DynamicListCallback extends RequestCallBack<String> {
    final MyCircleActivity activity;

    DynamicListCallback(MyCircleActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String data = responseInfo.result;
        JSONObject json;
        try {
            json = new JSONObject(data);
            String code = json.getString("result");
            if (code.equals("ok")) {
                activity.handleResponse(data);
            } else {
                activity.listView.stopRefresh();
                activity.listView.stopLoadMore();
                Toast.makeText(activity, "没有更多数据", Toast.LENGTH_SHORT).show();
                activity.stopLoading();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // RetryRunnable only calls stopLoading; the request is not sent again.
            activity.uiHandler.postDelayed(new RetryRunnable(this), 2000);
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        Toast.makeText(activity, "连接服务器失败", Toast.LENGTH_SHORT).show();
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
    }


}
