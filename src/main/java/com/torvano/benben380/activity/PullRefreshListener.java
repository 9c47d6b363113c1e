package com.torvano.benben380.activity;

import me.maxwin.view.c_2;

class PullRefreshListener implements c_2 {
    private final MyCircleActivity activity;

    PullRefreshListener(MyCircleActivity activity) {
        this.activity = activity;
    }

    // pull to refresh: reload and reset the page index
    @Override
    public void a() {
        activity.loadDynamics(activity.currentPage);
        activity.pageIndex = 1;
    }

    // load more: request the next page
    @Override
    public void b() {
        activity.offline = false;
        activity.pageIndex++;
        activity.loadDynamics(activity.pageIndex);
    }
}
