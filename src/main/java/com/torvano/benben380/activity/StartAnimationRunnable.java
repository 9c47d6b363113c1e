/*
 * Runnable that starts the stored animation on the profile activity's info panel whenever it is
 * run.
 */
package com.torvano.benben380.activity;

import android.view.animation.Animation;

class StartAnimationRunnable implements Runnable {

	final FriendsProfileActivity2 activity;
	
	private final Animation animation;
	
	StartAnimationRunnable(FriendsProfileActivity2 activity, Animation animation){
		this.activity = activity;
		this.animation = animation;
	}
	
	@Override
	public void run() {
		activity.infoPanel.startAnimation(animation);
	}
}
