/*
 * Handles the server's reply to a request that clears the user's stored location. Every outcome
 * closes PeopleNearbyActivity's progress dialog. Only a JSON reply whose result is "ok" clears the
 * coordinates held in the shared userInfo and finishes the screen.
 */
package com.torvano.benben380.activity;

import android.os.SystemClock;
import android.text.TextUtils;

import com.torvano.benben380.utils.AppUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class ClearLocationCallback extends RequestCallBack<String> {
    final PeopleNearbyActivity peopleNearbyActivity;

    ClearLocationCallback(PeopleNearbyActivity peopleNearbyActivity) {
        super();
        this.peopleNearbyActivity = peopleNearbyActivity;
    }

    /**
     * An HTTP failure only closes the dialog, with no pause and no toast.
     */
    public void onFailure(HttpException error, String msg) {
        this.peopleNearbyActivity.progressDialog.dismiss();
    }

    public void onSuccess(ResponseInfo<String> responseInfo) {
        String jsonResult = responseInfo.result;
        // An empty or null body counts as a failure: the thread pauses 1000 ms, the dialog closes
        // and a failure toast is shown.
        if (TextUtils.isEmpty(jsonResult) || jsonResult == null) {
            SystemClock.sleep(1000);
            this.peopleNearbyActivity.progressDialog.dismiss();
            AppUtils.showToast(this.peopleNearbyActivity.activity, "清除失败");
            return;
        }
        try {
            // Only a result field equal to "ok" counts as success. If the field is missing,
            // getString throws a JSONException and control goes to the catch below.
            if ("ok".equals(new JSONObject(jsonResult).getString("result"))) {
                SystemClock.sleep(1000);
                this.peopleNearbyActivity.progressDialog.dismiss();
                AppUtils.showToast(this.peopleNearbyActivity.activity, "位置已清除");
                // Both coordinates are nulled before finishing. NearbyLocationListener loads
                // nearby people again when either coordinate is empty.
                this.peopleNearbyActivity.userInfo.setLongitude(null);
                this.peopleNearbyActivity.userInfo.setLatitude(null);
                this.peopleNearbyActivity.finish();
                return;
            }
            // Any other result value, for example "error", gives the failure toast without
            // touching userInfo.
            SystemClock.sleep(1000);
            this.peopleNearbyActivity.progressDialog.dismiss();
            AppUtils.showToast(this.peopleNearbyActivity.activity, "清除失败");
        } catch (JSONException e) {
            // Malformed JSON closes the dialog after the pause but shows no toast.
            SystemClock.sleep(1000);
            this.peopleNearbyActivity.progressDialog.dismiss();
            e.printStackTrace();
        }
    }
}
