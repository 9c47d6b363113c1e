/*
 * Handles the nearby-people request for PeopleNearbyActivity. A reply body goes to parseNearbyJson
 * after a 1000 ms pause. A failure pauses for the same time, closes the progress dialog and logs
 * the error.
 */
package com.torvano.benben380.activity;

import android.os.SystemClock;
import android.util.Log;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class NearbyPeopleCallback extends RequestCallBack<String> {
    final PeopleNearbyActivity peopleNearbyActivity;

    NearbyPeopleCallback(PeopleNearbyActivity peopleNearbyActivity) {
        super();
        this.peopleNearbyActivity = peopleNearbyActivity;
    }

    public void onFailure(HttpException error, String msg) {
        SystemClock.sleep(1000);
        this.peopleNearbyActivity.progressDialog.dismiss();
        Log.e("附近的人获取服务器的结果是:", "失败了");
    }

    /**
     * Unlike onFailure, this path does not dismiss the dialog here itself.
     */
    public void onSuccess(ResponseInfo<String> responseInfo) {
        SystemClock.sleep(1000);
        String jsonResult = responseInfo.result;
        Log.e("附近的人获取服务器的结果是:", jsonResult);
        this.peopleNearbyActivity.parseNearbyJson(jsonResult);
    }
}
