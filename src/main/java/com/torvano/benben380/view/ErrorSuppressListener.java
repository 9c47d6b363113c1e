/*
 * Reports every MediaPlayer error as handled by returning true, so the player's own error handling
 * for that failure is skipped.
 */
package com.torvano.benben380.view;

import android.media.MediaPlayer;

class ErrorSuppressListener implements MediaPlayer.OnErrorListener {

    private final MCVideoView videoView;

    ErrorSuppressListener(MCVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return true; // suppress Error
    }
}
