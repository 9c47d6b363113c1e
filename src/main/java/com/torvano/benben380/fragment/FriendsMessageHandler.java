/*
 * Main-thread Handler that updates the badges of FriendsFragment2 from a pair of flags.
 */
package com.torvano.benben380.fragment;

import android.os.Handler;
import android.os.Message;

class FriendsMessageHandler extends Handler {
    final FriendsFragment2 outerFragment;

    FriendsMessageHandler(FriendsFragment2 friendsFragment2) {
        outerFragment=friendsFragment2;
    }

    @Override
    public void handleMessage(Message msg) {
        // msg.obj must be a boolean array of at least two entries, or the cast or indexing throws.
        // Index 0 updates the message badge and index 1 the request badge; for example, {true,
        // false} updates only the message badge.
        boolean aboolean[] = (boolean[]) msg.obj;
        if (aboolean[0] == true) {
            outerFragment.updateMessageBadge();
        }
        if (aboolean[1] == true) {
            outerFragment.updateRequestBadge();
        }
    }
}
