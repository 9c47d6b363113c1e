/*
 * Moves onto OrderListActivity's UI thread and runs CookieSetRunnable there.
 */
package com.torvano.benben380.activity;

class CookieSyncRunnable implements Runnable {
    final OrderListActivity orderListActivity;

    CookieSyncRunnable(OrderListActivity orderListActivity) {
        this.orderListActivity = orderListActivity;
    }

    public void run() {
        this.orderListActivity.runOnUiThread(new CookieSetRunnable(this));
    }
}
