/*
 * Media scanner completion listener for the profile setting screen; its callback does nothing with
 * the scanned path or URI.
 */
package com.torvano.benben380.activity;

import android.media.MediaScannerConnection;
import android.net.Uri;

class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    final UserProfileSettingActivity2 activity;

    MediaScanListener(UserProfileSettingActivity2 activity) {
        this.activity = activity;
    }

    public void onScanCompleted(String str, Uri uri) {
    }
}
