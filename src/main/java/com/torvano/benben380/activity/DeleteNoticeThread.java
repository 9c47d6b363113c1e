/*
 * Deletes a notice from userStore off the UI thread, then posts RemoveNoticeRunnable so the list
 * entry at position is removed on the UI thread.
 */
package com.torvano.benben380.activity;

class DeleteNoticeThread extends Thread {
    private final int position;
    private final String noticeId;
    final NoticeActivity activity;

    DeleteNoticeThread(NoticeActivity activity, String noticeId, int position) {
        this.activity = activity;
        this.noticeId = noticeId;
        this.position = position;
    }

    public void run() {
        activity.userStore.deleteNotice(noticeId);
        activity.runOnUiThread(new RemoveNoticeRunnable(this, position));
    }
}
