// Stand-in for EaseUI 2.x com.easemob.easeui.controller.EaseUI: starts the chat service and keeps
// the app's providers, the notifier and the chat screens in the foreground.
package com.easemob.easeui.controller;

import android.app.Activity;
import android.content.Context;

import com.easemob.chat.EMChat;
import com.easemob.chat.EMMessage;
import com.easemob.easeui.domain.EaseUser;
import com.easemob.easeui.model.EaseNotifier;

import java.util.ArrayList;
import java.util.List;

public class EaseUI {
	private static final EaseUI instance = new EaseUI();
	private Context appContext;
	private EaseUserProfileProvider userProvider;
	private EaseSettingsProvider settingsProvider;
	private EaseNotifier notifier;
	private final List<Activity> activityList = new ArrayList<Activity>();

	public interface EaseUserProfileProvider {
		EaseUser getUser(String username);
	}

	public interface EaseSettingsProvider {
		boolean isMsgNotifyAllowed(EMMessage message);

		boolean isMsgSoundAllowed(EMMessage message);

		boolean isMsgVibrateAllowed(EMMessage message);

		boolean isSpeakerOpened();
	}

	public static EaseUI getInstance() {
		return instance;
	}

	/** False when already started for this application. */
	public synchronized boolean init(Context context) {
		Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		if (app == appContext) {
			return false;
		}
		appContext = app;
		EMChat.getInstance().init(app);
		notifier = new EaseNotifier(app);
		activityList.clear();
		return true;
	}

	public EaseNotifier getNotifier() {
		return notifier;
	}

	public void setUserProfileProvider(EaseUserProfileProvider provider) {
		userProvider = provider;
	}

	public EaseUserProfileProvider getUserProfileProvider() {
		return userProvider;
	}

	public void setSettingsProvider(EaseSettingsProvider provider) {
		settingsProvider = provider;
	}

	public EaseSettingsProvider getSettingsProvider() {
		return settingsProvider;
	}

	public synchronized boolean hasForegroundActivies() {
		return !activityList.isEmpty();
	}

	public synchronized void pushActivity(Activity activity) {
		if (!activityList.contains(activity)) {
			activityList.add(0, activity);
		}
	}

	public synchronized void popActivity(Activity activity) {
		activityList.remove(activity);
	}
}
