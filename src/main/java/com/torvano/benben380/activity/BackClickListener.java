/*
 * Click handler that closes the NoticeActivity by calling finish on it.
 */
package com.torvano.benben380.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    private final NoticeActivity activity;

    BackClickListener(NoticeActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.finish();
    }
}
