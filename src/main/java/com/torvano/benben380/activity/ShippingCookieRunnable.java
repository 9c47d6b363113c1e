/*
 * Moves from whatever thread runs it to the activity's UI thread, passing the member name, token
 * and client type on to ShippingCookieUiRunnable, which performs the cookie login.
 */
package com.torvano.benben380.activity;

class ShippingCookieRunnable implements Runnable {

    final ShippingAddressActivity activity;
    private final String memberName;
    private final String memberToken;
    private final int clientType;

    ShippingCookieRunnable(ShippingAddressActivity activity, String username, String token, int len) {
        this.activity =activity;
        memberName = username;
        memberToken = token;
        clientType = len;
    }

    @Override
    public void run() {
        //子线程不可以操作view
        activity.runOnUiThread(new ShippingCookieUiRunnable(this,memberName,memberToken,clientType));
    }
}
