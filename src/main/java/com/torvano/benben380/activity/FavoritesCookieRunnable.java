/*
 * Carries a cookie key and value. When run on any thread, it hands them to a FavoritesCookieTask
 * that runs on the activity's UI thread.
 */
package com.torvano.benben380.activity;

class FavoritesCookieRunnable implements Runnable{

	/**上下文环境*/
	final FavoritesActivity owner;
	
	private final String key;
	
	private final String value;
	
	FavoritesCookieRunnable(FavoritesActivity owner, String key, String value) {
		this.owner = owner;
		this.key = key;
		this.value = value;
	}
	
	@Override
	public void run() {
		owner.runOnUiThread(new FavoritesCookieTask(this, this.key, this.value));
	}

}
