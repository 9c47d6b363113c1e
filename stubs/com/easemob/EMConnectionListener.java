// Stand-in for the EaseMob 2.x SDK's com.easemob.EMConnectionListener.
package com.easemob;

public interface EMConnectionListener {
	void onConnected();

	/** error: -1023 account removed, -1014 logged in on another device. */
	void onDisconnected(int error);
}
