/*
 * Ties the video call's surface lifecycle to the call helper. Creation and destruction switch its
 * render flag on and off, and each size change passes the new size and format to onWindowResize.
 * For an outgoing call, the first size change also places the call.
 */
package com.torvano.benben380.activity;

import android.view.SurfaceHolder;
import android.widget.Toast;

import com.easemob.chat.EMChatManager;
import com.easemob.exceptions.EMServiceNotReadyException;
import com.torvano.benben380.R;

class VideoSurfaceCallback implements SurfaceHolder.Callback {
    final VideoCallActivity activity;

    VideoSurfaceCallback(VideoCallActivity videoCallActivity) {
        this.activity = videoCallActivity;
    }

    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i2, int i3) {
        // The argument order differs from the callback: width and height come first and the format
        // last.
        this.activity.callHelper.onWindowResize(i2, i3, i);
        // The started flag keeps repeated surfaceChanged calls from dialing again. Nothing is
        // dialed for an incoming call (isComingCall).
        if (!this.activity.videoRenderHelper.isStarted() && !this.activity.isComingCall) {
            try {
                EMChatManager.getInstance().makeVideoCall(this.activity.username);
                this.activity.videoRenderHelper.setStarted(true);
            } catch (EMServiceNotReadyException e) {
                Toast.makeText(this.activity, R.string.be_not_initialized, Toast.LENGTH_LONG).show();
            }
        }
    }

    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        surfaceHolder.setType(2);
        this.activity.callHelper.setRenderFlag(true);
    }

    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        this.activity.callHelper.setRenderFlag(false);
    }
}
