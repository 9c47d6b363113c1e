/*
 * Receives the end of the contact-info sync from BenBenHelper for FriendsFragment2. It logs the
 * outcome and hides the red dot on the UI thread, whether or not the sync succeeded.
 */
package com.torvano.benben380.fragment;

import com.easemob.util.EMLog;
import com.torvano.benben380.BenBenHelper;

class ContactInfoSyncListener implements BenBenHelper.DataSyncListener {
    final FriendsFragment2 outerFragment;

    ContactInfoSyncListener(FriendsFragment2 friendsFragment2) {
        outerFragment=friendsFragment2;
    }

    @Override
    public void onSyncComplete(boolean success) {
        EMLog.d(FriendsFragment2.TAG, "on contactinfo list sync success:" + success);
        // The view change is posted through runOnUiThread because Android only allows view updates
        // on the UI thread.
        outerFragment.getActivity().runOnUiThread(new ContactInfoHideTask(this));
    }
}
