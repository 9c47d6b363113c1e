package com.torvano.benben380.video.util;

import android.os.Build;

/**
 * Platform checks for the video grid.
 */
public class DeviceUtils {

	public static boolean isApi16OrLater() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
	}

	/** Devices before Honeycomb; they keep loading thumbnails during a fling. */
	public static boolean isLowEndDevice() {
		return Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB;
	}
}
