/*
 * Runnable that starts a stored animation on the profile activity's top layout when run, so the
 * start can be posted for later.
 */
package com.torvano.benben380.activity;

import android.view.animation.Animation;

class AnimationStarter implements Runnable {
    private final Animation animation;
    final UserProfileActivity2 activity;

    AnimationStarter(UserProfileActivity2 activity, Animation animation) {
        this.activity = activity;
        this.animation = animation;
    }

    public void run() {
        this.activity.topLayout.startAnimation(this.animation);
    }
}
