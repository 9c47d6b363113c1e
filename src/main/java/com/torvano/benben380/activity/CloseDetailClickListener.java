/*
 * Click handler that finishes the NoticeDetailActivity it was built with, closing that screen.
 */
package com.torvano.benben380.activity;

import android.view.View;

class CloseDetailClickListener implements View.OnClickListener {
    private final NoticeDetailActivity activity;

    CloseDetailClickListener(NoticeDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.finish();
    }
}
