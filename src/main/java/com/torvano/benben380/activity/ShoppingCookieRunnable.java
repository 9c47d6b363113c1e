/*
 * Moves to the cart activity's UI thread and runs ShoppingCookieUiRunnable there, which reads its
 * login values from the activity.
 */
package com.torvano.benben380.activity;

class ShoppingCookieRunnable implements Runnable {

    final ShoppingCartActivity activity;

    ShoppingCookieRunnable(ShoppingCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        //子线程不可以操作view  在主线程中处理
        activity.runOnUiThread(new ShoppingCookieUiRunnable(this));
    }
}
