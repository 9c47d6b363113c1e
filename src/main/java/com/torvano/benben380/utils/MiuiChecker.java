package com.torvano.benben380.utils;

import java.lang.reflect.Method;

/**
 * Tells whether the system is MIUI, by its ro.miui.ui.version.name property.
 */
public class MiuiChecker {

	public static boolean isMiui() {
		try {
			Class<?> props = Class.forName("android.os.SystemProperties");
			Method get = props.getMethod("get", String.class, String.class);
			String version = (String) get.invoke(null, "ro.miui.ui.version.name", "");
			return version != null && version.length() > 0;
		} catch (Exception e) {
			return false;
		}
	}
}
