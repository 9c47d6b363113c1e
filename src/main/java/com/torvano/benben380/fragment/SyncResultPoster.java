/*
 * Middle step of the friends-refresh chain from FriendsRefreshSyncListener, which posts
 * SyncResultUiTask with the same flag.
 */
package com.torvano.benben380.fragment;

class SyncResultPoster implements Runnable {
    private final boolean success;
    final FriendsRefreshSyncListener listener;

    SyncResultPoster(FriendsRefreshSyncListener friendsRefreshSyncListener, boolean success) {
        listener = friendsRefreshSyncListener;
        this.success=success;
    }

    public void run() {
        // Already on the UI thread here, so runOnUiThread runs the task immediately.
        listener.outerFragment.getActivity().runOnUiThread(new SyncResultUiTask(this, success));
    }
}
