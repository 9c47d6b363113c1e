/*
 * Final UI step of the friends-refresh chain. It hides the footer in both cases, refreshes the
 * list after a successful sync, and shows a long timeout toast after a failed one.
 */
package com.torvano.benben380.fragment;

import android.view.View;
import android.widget.Toast;

import com.torvano.benben380.R;

class SyncResultUiTask implements Runnable {
    private final boolean success;
    final SyncResultPoster poster;

    SyncResultUiTask(SyncResultPoster syncResultPoster, boolean success) {
        poster = syncResultPoster;
        this.success=success;
    }

    public void run() {
        // Unlike SyncCompleteUiTask, a failure here shows the Request_server_timeout string before
        // the footer is hidden.
        if (success) {
            poster.listener.outerFragment.footerView.setVisibility(View.GONE);
            poster.listener.outerFragment.refresh();
        } else {
            String s1 = poster.listener.outerFragment.getResources().getString(R.string.Request_server_timeout);
            Toast.makeText(poster.listener.outerFragment.getActivity(), s1, Toast.LENGTH_LONG).show();
            poster.listener.outerFragment.footerView.setVisibility(View.GONE);
        }
    }
}
