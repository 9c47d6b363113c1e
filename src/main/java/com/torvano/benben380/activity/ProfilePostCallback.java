/*
 * Receives the reply to posting the user's profile. Both success and failure close the activity's
 * progress dialog if it is showing. A non-empty body other than the text "null" goes to
 * onProfileSaved, while a failure shows a server-busy toast.
 */
package com.torvano.benben380.activity;

import com.torvano.benben380.utils.AppUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class ProfilePostCallback extends RequestCallBack<String> {
    final UserProfileSettingActivity2 activity;

    ProfilePostCallback(UserProfileSettingActivity2 activity) {
        this.activity = activity;
    }

    public void onSuccess(ResponseInfo<String> responseInfo) {
        if (this.activity.progressDialog.isShowing()) {
            this.activity.progressDialog.dismiss();
        }
        String str = responseInfo.result;
        if (str == null || str.equals("") || str.equals("null")) {
            AppUtils.showToast(this.activity, "服务器没有数据");
            return;
        }
        // onProfileSaved gets the raw body and does its own parsing. The debug log runs only after
        // it returns.
        this.activity.onProfileSaved(str);
        AppUtils.logDebug("--11==postUserProfileToService==jsString:" + str);
    }

    public void onFailure(HttpException httpException, String str) {
        AppUtils.showToast(this.activity.activity, "服务器繁忙,请稍候再试!");
        if (this.activity.progressDialog.isShowing()) {
            this.activity.progressDialog.dismiss();
        }
    }
}
