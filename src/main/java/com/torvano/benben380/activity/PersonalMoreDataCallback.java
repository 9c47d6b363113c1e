package com.torvano.benben380.activity;

import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import me.maxwin.view.XListView;

import org.json.JSONException;
import org.json.JSONObject;

class PersonalMoreDataCallback extends RequestCallBack<String> {
    final PersonalActivity personalActivity;

    PersonalMoreDataCallback(PersonalActivity personalActivity) {
        super();
        this.personalActivity = personalActivity;
    }

    public void onSuccess(ResponseInfo<String> responseInfo) {
        String jsonResult = responseInfo.result;
        try {
            // Any result other than "ok" is treated as the end of the list: a toast, then
            // stopLoading.
            if (new JSONObject(jsonResult).getString("result").equals("ok")) {
                this.personalActivity.parseDynamicList(jsonResult);
                return;
            }
            Toast.makeText(this.personalActivity.context, "没有更多数据", Toast.LENGTH_SHORT).show();
            this.personalActivity.stopLoading();
        } catch (JSONException e) {
            e.printStackTrace();
            // Unparseable JSON calls stopLoading after 2000 ms.
            this.personalActivity.handler.postDelayed(new PersonalLoadMoreRetryRunnable(this), 2000);
        }
    }

    /** A failed load-more takes back its page, so the next one asks for it again. */
    public void onFailure(HttpException error, String msg) {
        if (XListView.loadMore) {
            this.personalActivity.pageCount--;
        }
        this.personalActivity.stopLoading();
    }
}
