// Stand-in for the EaseMob 2.x SDK's com.easemob.util.TextFormater: a byte count as B/KB/MB/GB.
package com.easemob.util;

import java.text.DecimalFormat;

public class TextFormater {
	public static String getDataSize(long size) {
		if (size < 0) {
			return "error";
		}
		if (size < 1024) {
			return size + "B";
		}
		DecimalFormat format = new DecimalFormat("0.00");
		if (size < 1024L * 1024) {
			return format.format(size / 1024.0) + "KB";
		}
		if (size < 1024L * 1024 * 1024) {
			return format.format(size / (1024.0 * 1024)) + "MB";
		}
		return format.format(size / (1024.0 * 1024 * 1024)) + "GB";
	}
}
