/*
 * Second step of the contact-sync UI chain; it posts ContactSyncUiTask carrying the same success
 * flag.
 */
package com.torvano.benben380.fragment;

class ContactSyncPoster implements Runnable {
    private final boolean success;
    final ContactSyncListener listener;

    ContactSyncPoster(ContactSyncListener contactSyncListener, boolean success) {
        listener = contactSyncListener;
        this.success=success;
    }

    @Override
    public void run() {
        // This already runs on the UI thread, and Activity.runOnUiThread runs the action at once
        // in that case, so ContactSyncUiTask executes right away.
        listener.outerFragment.getActivity().runOnUiThread(new ContactSyncUiTask(this, success));
    }
}
