/*
 * Runs on the UI thread for FriendsSyncListener. It always hides the footer and reloads the list
 * only after a successful sync.
 */
package com.torvano.benben380.fragment;

import android.view.View;

class SyncCompleteUiTask implements Runnable {
    private final boolean success;
    final FriendsSyncListener listener;

    SyncCompleteUiTask(FriendsSyncListener friendsSyncListener, boolean success) {
        listener = friendsSyncListener;
        this.success=success;
    }

    public void run() {
        listener.outerFragment.footerView.setVisibility(View.GONE);
        // A failed sync hides the footer silently, with no message to the user.
        if (success) {
            listener.outerFragment.refresh();
        }
    }
}
