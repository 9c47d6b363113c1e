package com.torvano.benben380.utils.config;

public final class AppConfig {
	public static boolean debugEnabled = false;
	public static boolean testEnabled = false;
	/** a call-back call is being placed */
	public static boolean isCalling = false;
	public static String dataDirName = "app_data";
}
