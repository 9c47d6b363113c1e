/*
 * Sends cookie data for the mall chat page by calling AppUtils.postLogin with a fixed set-cookie
 * URL, the cookie name and value, and the activity's storeId turned into a string.
 */
package com.torvano.benben380.activity;

import com.torvano.benben380.utils.AppUtils;

class SetCookieRunnable implements Runnable {
    private final SetCookieTask parent;
    private final String name;
    private final String value;

    SetCookieRunnable(SetCookieTask parent, String name, String value) {
        this.parent = parent;
        this.name = name;
        this.value = value;
    }

    public void run() {
        String url ="http://203.0.113.10/mobile/index.php?act=chat&op=set_cookie";
        AppUtils.postLogin(parent.activity,url, name, value,parent.activity.storeId+"");
    }
}
