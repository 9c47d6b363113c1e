// Stand-in for the EaseMob 2.x SDK's com.easemob.util.PathUtil: the folder chat images are kept in.
package com.easemob.util;

import android.content.Context;

import com.easemob.chat.EMChat;

import java.io.File;

public class PathUtil {
	private static final PathUtil instance = new PathUtil();

	public static PathUtil getInstance() {
		return instance;
	}

	public File getImagePath() {
		Context context = EMChat.getInstance().getAppContext();
		File base = context != null ? context.getFilesDir() : new File(System.getProperty("java.io.tmpdir"));
		File dir = new File(base, "easemob/image");
		dir.mkdirs();
		return dir;
	}
}
