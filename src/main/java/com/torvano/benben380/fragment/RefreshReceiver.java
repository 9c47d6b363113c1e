/*
 * Broadcast receiver of FriendsFragment2 that refreshes its contacts and message child fragments
 * on two actions. REFRESH_MESSAGE_CONTACT also clears Glide's disk cache on a ClearCacheThread
 * first, while FRIEND_REMARKS_SETTED only refreshes. Any other action does nothing.
 */
package com.torvano.benben380.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RefreshReceiver extends BroadcastReceiver {
    final FriendsFragment2 outerFragment;

    RefreshReceiver(FriendsFragment2 friendsFragment2) {
        outerFragment=friendsFragment2;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("REFRESH_MESSAGE_CONTACT".equals(intent.getAction())) {
            // The cache clearing runs on its own thread and is not awaited, so the refreshes below
            // may run before it finishes.
            new ClearCacheThread(this).start();
            // Each child fragment is checked for null because it may not have been created yet; a
            // missing one is simply skipped.
            if (outerFragment.contactsFragment != null) {
                outerFragment.contactsFragment.refresh();
            }
            if (outerFragment.messageFragment != null) {
                outerFragment.messageFragment.refresh();
            }
        }
        if ("FRIEND_REMARKS_SETTED".equals(intent.getAction())) {
            if (outerFragment.contactsFragment != null) {
                outerFragment.contactsFragment.refresh();
            }
            if (outerFragment.messageFragment != null) {
                outerFragment.messageFragment.refresh();
            }
        }
    }
}
