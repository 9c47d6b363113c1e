/*
 * Receives the end of the contact-list sync from BenBenHelper for FriendsFragment2. It logs the
 * outcome and passes it to ContactSyncPoster on the UI thread, which then runs ContactSyncUiTask.
 */
package com.torvano.benben380.fragment;

import com.easemob.util.EMLog;
import com.torvano.benben380.BenBenHelper;

class ContactSyncListener  implements BenBenHelper.DataSyncListener {
    final FriendsFragment2 outerFragment;

    ContactSyncListener(FriendsFragment2 friendsFragment2) {
        outerFragment=friendsFragment2;
    }

    @Override
    public void onSyncComplete(final boolean success) {
        EMLog.d(FriendsFragment2.TAG, "on contact list sync success:" + success);
        // The success flag travels with the posted runnable, so the UI step can still branch on it
        // after the callback has returned.
        outerFragment.getActivity().runOnUiThread(new ContactSyncPoster(this, success));
    }
}
