/*
 * Turns on looping for each MediaPlayer once it is prepared, so the prepared media repeats
 * endlessly.
 */
package com.torvano.benben380.view;

import android.media.MediaPlayer;

class LoopingPreparedListener implements MediaPlayer.OnPreparedListener {

    private final MCVideoView videoView;

    LoopingPreparedListener(MCVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.setLooping(true);
    }
}
