/*
 * Sends the reply to PersonalActivity's member-info request to parseMemberInfo, or shows a
 * request-failed toast when the request fails.
 */
package com.torvano.benben380.activity;

import com.torvano.benben380.utils.AppUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class PersonalInfoCallback extends RequestCallBack<String> {
    final PersonalActivity personalActivity;

    PersonalInfoCallback(PersonalActivity personalActivity) {
        super();
        this.personalActivity = personalActivity;
    }

    public void onSuccess(ResponseInfo<String> responseInfo) {
        // The raw body is handed over unchecked; parseMemberInfo must cope with an empty or
        // malformed reply.
        this.personalActivity.parseMemberInfo(responseInfo.result);
    }

    public void onFailure(HttpException error, String msg) {
        AppUtils.showToast(this.personalActivity, "请求失败!");
    }
}
