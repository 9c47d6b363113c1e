/*
 * Send-result callback for the chat SDK that shows a success toast on the setting activity's own
 * activity field; errors and progress reports are ignored.
 */
package com.torvano.benben380.activity;

import com.easemob.EMCallBack;
import com.torvano.benben380.utils.AppUtils;

class MessageSendCallback implements EMCallBack {
    final UserProfileSettingActivity2 activity;

    MessageSendCallback(UserProfileSettingActivity2 activity) {
        this.activity = activity;
    }

    public void onError(int i, String str) {
    }

    public void onProgress(int i, String str) {
    }

    public void onSuccess() {
        AppUtils.showToast(this.activity.activity, "发送成功");
    }
}
