/*
 * Ends PersonalActivity's loading state. PersonalMoreDataCallback posts it 2000 ms after a reply
 * that cannot be parsed.
 */
package com.torvano.benben380.activity;

class PersonalLoadMoreRetryRunnable implements Runnable {
    final PersonalMoreDataCallback moreDataCallback;

    PersonalLoadMoreRetryRunnable(PersonalMoreDataCallback personalMoreDataCallback) {
        this.moreDataCallback = personalMoreDataCallback;
    }

    public void run() {
        // Sends no new request; it only calls stopLoading.
        this.moreDataCallback.personalActivity.stopLoading();
    }
}
