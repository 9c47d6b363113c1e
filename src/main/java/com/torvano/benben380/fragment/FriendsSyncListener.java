/*
 * Receives a friends sync result for FriendsChildFragment and runs SyncCompleteUiTask on the UI
 * thread with the success flag.
 */
package com.torvano.benben380.fragment;

import com.torvano.benben380.BenBenHelper;

class FriendsSyncListener  implements BenBenHelper.DataSyncListener {
    final FriendsChildFragment outerFragment;

    FriendsSyncListener(FriendsChildFragment friendsChildFragment) {
        outerFragment=friendsChildFragment;
    }

    @Override
    public void onSyncComplete(final boolean success) {
        outerFragment.getActivity().runOnUiThread(new SyncCompleteUiTask(this, success));
    }
}
