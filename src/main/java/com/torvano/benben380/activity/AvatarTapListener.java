package com.torvano.benben380.activity;

import android.view.View;

class AvatarTapListener implements com.torvano.benben380.photoview.i {

    final ShowAvatarBigImgActivity activity;

    AvatarTapListener(ShowAvatarBigImgActivity activity) {
        this.activity =activity;
    }

    @Override
    public void a(View view, float x, float y) {
        activity.finish();
    }
}
