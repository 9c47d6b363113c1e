/*
 * Runs on the UI thread and posts the stored cookie key and value to a fixed server address
 * through AppUtils.postLogin. The activity's store id, turned into a string, is sent with them.
 */
package com.torvano.benben380.activity;

import com.torvano.benben380.utils.AppUtils;

class FavoritesCookieTask implements Runnable{

	/**上下文环境*/
	final FavoritesCookieRunnable runnable;
	
	private final String key;
	
	private final String value;
	
	FavoritesCookieTask(FavoritesCookieRunnable runnable, String key, String value) {
		this.runnable = runnable;
		this.key = key;
		this.value = value;
	}
	
	@Override
	public void run() {
        String url = "http://203.0.113.10/mobile/index.php?act=chat&op=set_cookie";
        AppUtils.postLogin(runnable.owner, url, this.key, this.value, runnable.owner.storeId+"");
	}
	
}
