/*
 * Reads notices from userStore on a worker thread into pushMessages, then has
 * SetNoticeAdapterRunnable bind them on the UI thread.
 */
package com.torvano.benben380.activity;

class LoadNoticesThread extends Thread {
    final NoticeActivity activity;

    LoadNoticesThread(NoticeActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.pushMessages = activity.userStore.loadNotices();

        activity.runOnUiThread(new SetNoticeAdapterRunnable(this));
    }
}
