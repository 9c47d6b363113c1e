/*
 * Adds a contact through the Easemob contact manager on behalf of the owning listener's activity.
 * Each UI step is posted with runOnUiThread: first a loading step, then either a done step or an
 * error step that receives the exception.
 */
package com.torvano.benben380.activity;

import android.os.SystemClock;

import com.easemob.chat.EMContactManager;
import com.torvano.benben380.utils.AppUtils;

class AddContactRunnable implements Runnable {
    final AddContactClickListener owner;

    AddContactRunnable(AddContactClickListener addContactClickListener) {
        this.owner = addContactClickListener;
    }

    public void run() {
        try {
            this.owner.activity.runOnUiThread(new ShowLoadingRunnable(this));
            // Blocks whichever thread runs this for 2000 ms, between posting the loading step and
            // sending the request.
            SystemClock.sleep(2000);
            // The first argument is the activity's userName combined with storeId by
            // AppUtils.appendNumber, and the activity's searchText goes in as the second argument.
            EMContactManager.getInstance().addContact(AppUtils.appendNumber(this.owner.activity.userName, this.owner.activity.storeId), this.owner.activity.searchText);
            this.owner.activity.runOnUiThread(new SayHelloDoneRunnable(this));
        } catch (Exception e) {
            this.owner.activity.runOnUiThread(new ErrorToastRunnable(this, e));
        }
    }
}
