/*
 * Opens NoticeDetailActivity with the notice's url in the "push_url" extra, started from the
 * adapter's context. NoticeAdapter attaches this listener only when that url is non-empty and not
 * "null".
 */
package com.torvano.benben380.adapter;

import android.content.Intent;
import android.view.View;

import com.torvano.benben380.activity.NoticeDetailActivity;
import com.torvano.benben380.utils.AppUtils;

/** 点击通知具体url */
class NoticeDetailClickListener implements View.OnClickListener {
    private final String pushUrl;

	final NoticeAdapter adapter;

    NoticeDetailClickListener(NoticeAdapter adapter, String pushUrl) {
		this.adapter = adapter;
        this.pushUrl = pushUrl;
    }

    @Override
    public void onClick(View v) {
        AppUtils.logDebug("--11-点击了消息url");
        Intent intent = new Intent(adapter.context, NoticeDetailActivity.class);
        intent.putExtra("push_url", pushUrl);
        adapter.context.startActivity(intent);
    }
}
