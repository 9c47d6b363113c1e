/*
 * Runnable that ContactInfoSyncListener posts to the UI thread; it hides the red-dot view of the
 * FriendsFragment2 reached through that listener.
 */
package com.torvano.benben380.fragment;

import android.view.View;

class  ContactInfoHideTask implements Runnable {
    final ContactInfoSyncListener listener;

    ContactInfoHideTask(ContactInfoSyncListener contactInfoSyncListener) {
        listener = contactInfoSyncListener;
    }

    public void run() {
        listener.outerFragment.redDotView.setVisibility(View.GONE);
    }
}
