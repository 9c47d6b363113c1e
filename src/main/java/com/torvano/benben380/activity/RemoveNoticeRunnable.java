/*
 * Runs on the UI thread after a notice is deleted from storage, removing the same position from
 * pushMessages and refreshing noticeAdapter so the row disappears.
 */
package com.torvano.benben380.activity;

class RemoveNoticeRunnable implements Runnable {
    private final DeleteNoticeThread parent;
    private final int position;

    RemoveNoticeRunnable(DeleteNoticeThread parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    public void run() {
        parent.activity.pushMessages.remove(position);
        parent.activity.noticeAdapter.notifyDataSetChanged();
    }
}
