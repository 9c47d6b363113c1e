/*
 * Removes the currently selected photo from PhotoActivity. Deleting the only remaining photo
 * clears all shared picker state and closes the screen.
 */
package com.torvano.benben380.activity;

import android.view.View;

import com.torvano.benben380.utils.BitmapLoader;
import com.torvano.benben380.utils.FileUtils;

class PhotoDeleteClickListener implements View.OnClickListener {
    final PhotoActivity photoActivity;

    PhotoDeleteClickListener(PhotoActivity photoActivity) {
        this.photoActivity = photoActivity;
    }

    public void onClick(View view) {
        String deletePath;
        // With one view left, the static BitmapLoader lists and count are reset and temp files are
        // cleared before finishing.
        if (this.photoActivity.imageViews.size() == 1) {
            BitmapLoader.bitmaps.clear();
            BitmapLoader.paths.clear();
            BitmapLoader.sampleCount = 0;
            FileUtils.clearTempFiles();
            this.photoActivity.finish();
            return;
        }
        // file name of the current photo without directory and extension
        deletePath = this.photoActivity.photoPaths.get(this.photoActivity.maxIndex).substring(this.photoActivity.photoPaths.get(this.photoActivity.maxIndex).lastIndexOf("/") + 1, this.photoActivity.photoPaths.get(this.photoActivity.maxIndex).lastIndexOf("."));
        // maxIndex is the selected page. The bitmap, the path and the view at that index are
        // removed together so the three lists stay aligned.
        this.photoActivity.bitmaps.remove(this.photoActivity.maxIndex);
        this.photoActivity.photoPaths.remove(this.photoActivity.maxIndex);
        // The bare file name, such as "abc" from ".../abc.jpg", is queued so that
        // PhotoConfirmClickListener can delete "abc.JPEG" later.
        this.photoActivity.thumbPaths.add(deletePath);
        this.photoActivity.currentIndex--;
        // Every view is detached from rootLayout before the pager adapter is given the shortened
        // list.
        this.photoActivity.rootLayout.removeAllViews();
        this.photoActivity.imageViews.remove(this.photoActivity.maxIndex);
        // setViews must be called so the adapter's cached count drops by one before the refresh.
        this.photoActivity.pagerAdapter.setViews(this.photoActivity.imageViews);
        this.photoActivity.pagerAdapter.notifyDataSetChanged();
    }
}
