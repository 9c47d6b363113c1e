// Stand-in for the EaseMob 2.x SDK's com.easemob.EMEventListener.
package com.easemob;

public interface EMEventListener {
	void onEvent(EMNotifierEvent event);
}
