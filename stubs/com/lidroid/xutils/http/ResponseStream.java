// Stand-in for xUtils 2's com.lidroid.xutils.http.ResponseStream: the body of a reply, read whole.
package com.lidroid.xutils.http;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public class ResponseStream extends ByteArrayInputStream {
	private final String charset;

	public ResponseStream(byte[] body, String charset) {
		super(body);
		this.charset = charset;
	}

	public String readString() throws IOException {
		return new String(buf, 0, count, charset);
	}
}
