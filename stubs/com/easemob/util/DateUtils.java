// Stand-in for the EaseMob 2.x SDK's com.easemob.util.DateUtils: a duration in ms as "mm:ss".
package com.easemob.util;

import java.util.Locale;

public class DateUtils {
	public static String toTime(int ms) {
		int seconds = ms / 1000;
		return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
	}
}
