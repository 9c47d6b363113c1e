/*
 * Clears Glide's disk cache on its own thread, since Glide requires clearDiskCache to run off the
 * main thread. RefreshReceiver starts it.
 */
package com.torvano.benben380.fragment;

import android.content.Context;

import com.bumptech.glide.Glide;

class ClearCacheThread extends Thread {
    final RefreshReceiver receiver;

    ClearCacheThread(RefreshReceiver refreshReceiver) {
       super();
        receiver = refreshReceiver;
    }

    public void run() {
        super.run();
        // The Context comes from the fragment reached through the receiver; getActivity() must not
        // be null at this point.
        Glide.get((Context) receiver.outerFragment.getActivity()).clearDiskCache();
    }
}
