/*
 * Handler subclass that only keeps a reference to the profile activity.
 */
package com.torvano.benben380.activity;

import android.os.Handler;

class UiHandler extends Handler {
    final UserProfileActivity2 activity;

    UiHandler(UserProfileActivity2 activity) {
        this.activity = activity;
    }
}
