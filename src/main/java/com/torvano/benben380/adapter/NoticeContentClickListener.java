/*
 * Opens NoticeContentActivity for one notice's text. The brief is always passed under "push_brif".
 * The image url is added under "push_img" only when it is non-empty and not the text "null", so
 * rows without a picture send no image extra at all.
 */
package com.torvano.benben380.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.torvano.benben380.activity.NoticeContentActivity;
import com.torvano.benben380.utils.AppUtils;

/** 点击查看消息内容详情 */
class NoticeContentClickListener implements View.OnClickListener {
    private final String pushImage;
    private final String pushBrief;

	final NoticeAdapter adapter;

    NoticeContentClickListener(NoticeAdapter adapter, String pushImage, String pushBrief) {
		this.adapter = adapter;
        this.pushImage = pushImage;
        this.pushBrief = pushBrief;
    }

    public void onClick(View v) {
        AppUtils.logDebug("--11-点击了消息内容");
        Intent intent = new Intent(adapter.context, NoticeContentActivity.class);
        if (!(TextUtils.isEmpty(pushImage) || pushImage.equals("null"))) {
            intent.putExtra("push_img", pushImage);
            intent.putExtra("push_brif", pushBrief);
        } else {
            intent.putExtra("push_brif", pushBrief);
        }
        adapter.context.startActivity(intent);
    }
}
