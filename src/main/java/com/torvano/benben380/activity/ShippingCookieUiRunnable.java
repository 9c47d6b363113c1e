/*
 * Calls AppUtils.postLogin on the UI thread, using the shipping activity as context, the chat
 * set-cookie endpoint and the stored member name, token and client type.
 */
package com.torvano.benben380.activity;

import com.torvano.benben380.utils.AppUtils;

class ShippingCookieUiRunnable implements Runnable {

    final ShippingCookieRunnable owner;
    private final String memberName;
    private final String memberToken;
    private final int clientType;

    ShippingCookieUiRunnable(ShippingCookieRunnable owner, String username, String token, int len) {
        this.owner =owner;
        memberName = username;
        memberToken = token;
        clientType = len;
    }

    @Override
    public void run() {
        // The int client type is sent as its decimal string, so 2 becomes "2".
        AppUtils.postLogin(owner.activity, "http://203.0.113.10/mobile/index.php?act=chat&op=set_cookie", memberName, memberToken, clientType + "");
    }
}
