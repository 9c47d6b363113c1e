/*
 * Drives pull-to-refresh and load-more on PersonalActivity's list, requesting 15 items per page.
 */
package com.torvano.benben380.activity;

import me.maxwin.view.XListView;

class PersonalRefreshListener implements XListView.IXListViewListener {
    final PersonalActivity personalActivity;

    PersonalRefreshListener(PersonalActivity personalActivity) {
        this.personalActivity = personalActivity;
    }

    /**
     * In nearby mode, refresh only calls stopLoading.
     */
    public void onRefresh() {
        if (!this.personalActivity.isNearby) {
            // Refresh loads page currentPage and then resets pageCount to 1, so the next load-more
            // asks for page 2.
            this.personalActivity.loadDynamics(this.personalActivity.currentPage, 15);
            this.personalActivity.pageCount = 1;
            return;
        }
        this.personalActivity.stopLoading();
    }

    /**
     * Load-more raises pageCount before loading. In nearby mode both methods only call
     * stopLoading.
     */
    public void onLoadMore() {
        if (!this.personalActivity.isNearby) {
            this.personalActivity.pageCount++;
            this.personalActivity.loadDynamics(this.personalActivity.pageCount, 15);
            return;
        }
        this.personalActivity.stopLoading();
    }
}
