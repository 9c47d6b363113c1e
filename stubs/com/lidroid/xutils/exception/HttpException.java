// Stand-in for xUtils 2's com.lidroid.xutils.exception.HttpException: an IO error or a non-2xx reply.
package com.lidroid.xutils.exception;

public class HttpException extends Exception {
	private final int exceptionCode;

	public HttpException(int exceptionCode, String detailMessage) {
		super(detailMessage);
		this.exceptionCode = exceptionCode;
	}

	public HttpException(Throwable cause) {
		super(cause);
		this.exceptionCode = 0;
	}

	/** The HTTP status of a refused reply, 0 for an IO error. */
	public int getExceptionCode() {
		return exceptionCode;
	}
}
