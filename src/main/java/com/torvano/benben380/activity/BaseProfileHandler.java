/*
 * Handler subclass that only keeps a reference to its profile activity.
 */
package com.torvano.benben380.activity;

import android.os.Handler;

class BaseProfileHandler extends Handler {

	final FriendsProfileActivity2 activity;
	
	BaseProfileHandler(FriendsProfileActivity2 activity) {
		this.activity = activity;
	}

}
