/*
 * Receives a friends sync result for FriendsChildFragment and hands it to SyncResultPoster on the
 * UI thread, which then runs SyncResultUiTask.
 */
package com.torvano.benben380.fragment;

import com.torvano.benben380.BenBenHelper;

class FriendsRefreshSyncListener  implements BenBenHelper.DataSyncListener {
    final FriendsChildFragment outerFragment;

    FriendsRefreshSyncListener(FriendsChildFragment friendsChildFragment) {
        outerFragment=friendsChildFragment;
    }

    @Override
    public void onSyncComplete(final boolean success) {
        // The flag is declared final so the runnable can carry it past this callback.
        outerFragment.getActivity().runOnUiThread(new SyncResultPoster(this, success));
    }
}
