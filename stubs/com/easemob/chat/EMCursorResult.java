// Stand-in for the EaseMob 2.x SDK's com.easemob.chat.EMCursorResult: one page and the cursor of
// the next.
package com.easemob.chat;

public class EMCursorResult<T> {
	private final T data;
	private final String cursor;

	public EMCursorResult(T data, String cursor) {
		this.data = data;
		this.cursor = cursor;
	}

	public T getData() {
		return data;
	}

	public String getCursor() {
		return cursor;
	}
}
