// Stand-in for the EaseMob 2.x SDK's EMServiceNotReadyException: the chat service is not logged in.
package com.easemob.exceptions;

public class EMServiceNotReadyException extends EaseMobException {
	public EMServiceNotReadyException(String message) {
		super(message);
	}
}
