/*
 * Posts the cart's cookie login through AppUtils.postLogin. It reads userName, userKey and storeId
 * from the cart activity when it runs, not when it is built.
 */
package com.torvano.benben380.activity;

import com.torvano.benben380.utils.AppUtils;

class ShoppingCookieUiRunnable implements Runnable {

    final ShoppingCookieRunnable owner;

    ShoppingCookieUiRunnable(ShoppingCookieRunnable owner) {
        this.owner =owner;
    }

    @Override
    public void run() {
        AppUtils.postLogin(owner.activity.activity, "http://203.0.113.10/mobile/index.php?act=chat&op=set_cookie", owner.activity.userName, owner.activity.userKey, owner.activity.storeId);
    }
}
