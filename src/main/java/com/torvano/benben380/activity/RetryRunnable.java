/*
 * Posted by DynamicListCallback after a parse error; it only calls stopLoading on the activity.
 */
package com.torvano.benben380.activity;

class RetryRunnable implements Runnable {
    private final DynamicListCallback parent;

    RetryRunnable(DynamicListCallback callback) {
        parent = callback;
    }

    public void run() {
        parent.activity.stopLoading();
    }
}
