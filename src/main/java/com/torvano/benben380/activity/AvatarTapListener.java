/*
 * Closes the big-avatar screen on any single tap on the photo view; the tap coordinates are
 * ignored.
 */
package com.torvano.benben380.activity;

import android.view.View;

class AvatarTapListener implements com.torvano.benben380.photoview.OnViewTapListener {

    final ShowAvatarBigImgActivity activity;

    AvatarTapListener(ShowAvatarBigImgActivity activity) {
        this.activity =activity;
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        activity.finish();
    }
}
