package com.torvano.benben380.activity;

import android.os.SystemClock;

import com.easemob.chat.EMContactManager;
import com.torvano.benben380.utils.AppUtils;

class AddContactRunnable implements Runnable {
    final AddContactClickListener addContactClickListener;

    AddContactRunnable(AddContactClickListener addContactClickListener) {
        this.addContactClickListener = addContactClickListener;
    }

    /**
     * Meant for a worker thread: it sleeps 2 s and calls addContact directly, and it sends all UI
     * work through runOnUiThread.
     */
    public void run() {
        try {
            this.addContactClickListener.activity.runOnUiThread(new ShowLoadingRunnable(this));
            SystemClock.sleep(2000);
            EMContactManager.getInstance().addContact(AppUtils.buildImageUrls(this.addContactClickListener.activity.inputName, this.addContactClickListener.activity.suffix), this.addContactClickListener.activity.greeting);
            this.addContactClickListener.activity.runOnUiThread(new SayHelloDoneRunnable(this));
        } catch (Exception e) {
            // Any exception shows through ErrorToastRunnable instead of SayHelloDoneRunnable.
            this.addContactClickListener.activity.runOnUiThread(new ErrorToastRunnable(this, e));
        }
    }
}
