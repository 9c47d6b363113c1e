// Stand-in for the EaseMob 2.x SDK's com.easemob.chat.EMChat: keeps the application context and
// answers whether a user is logged in to the in-process chat service.
package com.easemob.chat;

import android.content.Context;

public class EMChat {
	private static final EMChat instance = new EMChat();
	private Context appContext;
	private boolean appInited;
	private boolean debugMode;

	public static EMChat getInstance() {
		return instance;
	}

	/** A new application is a new process: the listeners of the old one are dropped. */
	public synchronized void init(Context context) {
		Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		if (app != appContext) {
			appContext = app;
			appInited = false;
			EMChatManager.getInstance().clearListeners();
		}
	}

	public Context getAppContext() {
		return appContext;
	}

	public void setAppInited() {
		appInited = true;
	}

	public void setDebugMode(boolean debugMode) {
		this.debugMode = debugMode;
	}

	public boolean isLoggedIn() {
		return EMChatManager.getInstance().getCurrentUser() != null;
	}
}
