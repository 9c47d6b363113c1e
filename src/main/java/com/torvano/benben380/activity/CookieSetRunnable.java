/*
 * Posts the login cookie to the chat endpoint for OrderListActivity. It passes the activity's
 * username, key and store id through AppUtils.postLogin.
 */
package com.torvano.benben380.activity;

import com.torvano.benben380.utils.AppUtils;

class CookieSetRunnable implements Runnable {
    final CookieSyncRunnable cookieSyncRunnable;

    CookieSetRunnable(CookieSyncRunnable cookieSyncRunnable) {
        this.cookieSyncRunnable = cookieSyncRunnable;
    }

    public void run() {
        // storeId is passed as its String.valueOf text; the StringBuilder wrapping adds nothing to
        // that text.
        AppUtils.postLogin(this.cookieSyncRunnable.orderListActivity, "http://203.0.113.10/mobile/index.php?act=chat&op=set_cookie", this.cookieSyncRunnable.orderListActivity.username, this.cookieSyncRunnable.orderListActivity.key, new StringBuilder(String.valueOf(this.cookieSyncRunnable.orderListActivity.storeId)).toString());
    }
}
