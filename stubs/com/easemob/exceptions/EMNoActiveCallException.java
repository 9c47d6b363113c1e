// Stand-in for the EaseMob 2.x SDK's EMNoActiveCallException: answer/reject without a ringing call.
package com.easemob.exceptions;

public class EMNoActiveCallException extends EaseMobException {
	public EMNoActiveCallException(String message) {
		super(message);
	}
}
