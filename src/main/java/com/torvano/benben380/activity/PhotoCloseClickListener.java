/*
 * Closes PhotoActivity when its attached view is clicked, without saving any changes made to the
 * photos.
 */
package com.torvano.benben380.activity;

import android.view.View;

class PhotoCloseClickListener implements View.OnClickListener {
    final PhotoActivity photoActivity;

    PhotoCloseClickListener(PhotoActivity photoActivity) {
        this.photoActivity = photoActivity;
    }

    public void onClick(View view) {
        this.photoActivity.finish();
    }
}
