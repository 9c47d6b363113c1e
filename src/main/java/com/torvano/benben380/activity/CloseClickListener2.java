/*
 * Click handler that finishes the NoticeContentActivity it was built with, closing that screen.
 */
package com.torvano.benben380.activity;

import android.view.View;

class CloseClickListener2 implements View.OnClickListener {
    private final NoticeContentActivity activity;

    CloseClickListener2(NoticeContentActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.finish();
    }
}
