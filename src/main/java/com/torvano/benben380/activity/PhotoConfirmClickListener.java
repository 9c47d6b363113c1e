/*
 * Confirms the photo selection. It hands the activity's lists to BitmapLoader, deletes the files
 * queued for removal, and closes the screen.
 */
package com.torvano.benben380.activity;

import android.view.View;

import com.torvano.benben380.utils.BitmapLoader;
import com.torvano.benben380.utils.FileUtils;

class PhotoConfirmClickListener implements View.OnClickListener {
    final PhotoActivity photoActivity;

    PhotoConfirmClickListener(PhotoActivity photoActivity) {
        this.photoActivity = photoActivity;
    }

    public void onClick(View view) {
        // The static fields receive the activity's own list objects, and currentIndex becomes
        // sampleCount.
        BitmapLoader.bitmaps = this.photoActivity.bitmaps;
        BitmapLoader.paths = this.photoActivity.photoPaths;
        BitmapLoader.sampleCount = this.photoActivity.currentIndex;
        int i = 0;
        // Each name queued in thumbPaths gets ".JPEG" appended, and the file at that path is
        // deleted. For example, "abc" deletes "abc.JPEG".
        while (i < this.photoActivity.thumbPaths.size()) {
            FileUtils.deleteFile((String) this.photoActivity.thumbPaths.get(i) + ".JPEG");
            i++;
        }
        this.photoActivity.finish();
    }
}
