// Stand-in for the EaseMob 2.x SDK's file bodies (file and video messages): a local file path.
package com.easemob.chat;

import java.io.File;

public class FileMessageBody extends MessageBody {
	private final String localUrl;

	public FileMessageBody(String localUrl) {
		this.localUrl = localUrl;
	}

	public String getLocalUrl() {
		return localUrl;
	}

	public String getFileName() {
		return new File(localUrl).getName();
	}
}
