/*
 * Swipe-to-refresh handler for the notice screen that calls NoticeActivity.refreshNotices on each
 * pull gesture.
 */
package com.torvano.benben380.activity;

import android.support.v4.widget.SwipeRefreshLayout;

class NoticeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final NoticeActivity activity;

    NoticeRefreshListener(NoticeActivity activity) {
        this.activity = activity;
    }

    public void onRefresh() {
        activity.refreshNotices();
    }
}
