package com.torvano.benben380.activity;

import me.maxwin.view.XListView;

class PullRefreshListener implements XListView.IXListViewListener {
    private final MyCircleActivity activity;

    PullRefreshListener(MyCircleActivity activity) {
        this.activity = activity;
    }

    // pull to refresh: reload and reset the page index
    @Override
    public void onRefresh() {
        activity.loadDynamics(activity.currentPage);
        activity.pageIndex = 1;
    }

    // load more: request the next page
    @Override
    public void onLoadMore() {
        activity.offline = false;
        activity.pageIndex++;
        activity.loadDynamics(activity.pageIndex);
    }
}
