/*
 * Moves the cookie post onto the UI thread: whichever thread runs it, it queues SetCookieRunnable
 * on MicroMallActivity with the same name and value.
 */
package com.torvano.benben380.activity;

class SetCookieTask implements Runnable {
    final MicroMallActivity activity;
    private final String name;
    private final String value;

    SetCookieTask(MicroMallActivity activity, String name, String value) {
        this.activity = activity;
        this.name = name;
        this.value = value;
    }

    public void run() {
        activity.runOnUiThread(new SetCookieRunnable(this, name, value));
    }
}
