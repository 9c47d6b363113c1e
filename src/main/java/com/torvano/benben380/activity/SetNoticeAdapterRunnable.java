/*
 * Runs on the UI thread after LoadNoticesThread reads notices; it builds a new NoticeAdapter over
 * pushMessages and attaches it to noticeList, replacing any earlier adapter.
 */
package com.torvano.benben380.activity;

import com.torvano.benben380.adapter.NoticeAdapter;

class SetNoticeAdapterRunnable implements Runnable {
    private final LoadNoticesThread parent;

    SetNoticeAdapterRunnable(LoadNoticesThread parent) {
        this.parent = parent;
    }

    public void run() {
        parent.activity.noticeAdapter = new NoticeAdapter(parent.activity, parent.activity.pushMessages);
        parent.activity.noticeList.setAdapter(parent.activity.noticeAdapter);
    }
}
