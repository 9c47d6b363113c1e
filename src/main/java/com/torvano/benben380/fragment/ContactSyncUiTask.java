/*
 * Final UI step of the contact-sync chain started by ContactSyncListener.
 */
package com.torvano.benben380.fragment;

import android.view.View;

import com.torvano.benben380.R;
import com.torvano.benben380.utils.AppUtils;

class ContactSyncUiTask  implements Runnable {
    private final boolean success;
    final ContactSyncPoster poster;

    ContactSyncUiTask(ContactSyncPoster contactSyncPoster, boolean success) {
        poster = contactSyncPoster;
        this.success=success;
    }

    public void run() {
        // The red dot is hidden on both outcomes. A failed sync also shows the
        // Request_server_timeout string resource as a toast, so any change to the dot handling
        // must be made in both branches.
        if (success) {
            poster.listener.outerFragment.redDotView.setVisibility(View.GONE);
        } else {
            String s1 = poster.listener.outerFragment.getResources().getString(R.string.Request_server_timeout);
            AppUtils.showToast(poster.listener.outerFragment.getActivity(), s1);
            poster.listener.outerFragment.redDotView.setVisibility(View.GONE);
        }
    }
}
