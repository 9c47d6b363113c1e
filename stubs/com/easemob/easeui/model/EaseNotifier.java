// Stand-in for EaseUI 2.x com.easemob.easeui.model.EaseNotifier: posts a status-bar notification
// for new chat messages (texts from the app's provider) and vibrates as the settings allow.
package com.easemob.easeui.model;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Vibrator;

import com.easemob.chat.EMMessage;
import com.easemob.easeui.controller.EaseUI;
import com.easemob.easeui.utils.EaseCommonUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EaseNotifier {
	private static final int NOTIFY_ID = 341;
	private static final String CHANNEL = "chat";
	private final Context context;
	private EaseNotificationInfoProvider infoProvider;
	private final Set<String> fromUsers = new HashSet<String>();
	private int notifyCount;

	public interface EaseNotificationInfoProvider {
		String getDisplayedText(EMMessage message);

		String getLatestText(EMMessage message, int fromUsersNum, int messageNum);

		String getTitle(EMMessage message);

		int getSmallIcon(EMMessage message);

		Intent getLaunchIntent(EMMessage message);
	}

	public EaseNotifier(Context context) {
		this.context = context;
	}

	public void setNotificationInfoProvider(EaseNotificationInfoProvider provider) {
		infoProvider = provider;
	}

	public synchronized void onNewMsg(EMMessage message) {
		if (!notifyAllowed(message)) {
			return;
		}
		sendNotification(message);
		viberateAndPlayTone(message);
	}

	public synchronized void onNewMesg(List<EMMessage> messages) {
		if (messages.isEmpty() || !notifyAllowed(messages.get(messages.size() - 1))) {
			return;
		}
		for (EMMessage message : messages.subList(0, messages.size() - 1)) {
			fromUsers.add(message.getFrom());
			notifyCount++;
		}
		sendNotification(messages.get(messages.size() - 1));
		viberateAndPlayTone(messages.get(messages.size() - 1));
	}

	/** Cancels the notification (the user is back in the app). */
	public synchronized void reset() {
		fromUsers.clear();
		notifyCount = 0;
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFY_ID);
	}

	/**
	 * This only vibrates, and isMsgSoundAllowed is never asked. EaseUI's notifier also plays the
	 * notification ringtone when the settings allow sound.
	 */
	public void viberateAndPlayTone(EMMessage message) {
		EaseUI.EaseSettingsProvider settings = EaseUI.getInstance().getSettingsProvider();
		if (settings == null || (message != null && !settings.isMsgNotifyAllowed(message))) {
			return;
		}
		if (settings.isMsgVibrateAllowed(message)) {
			Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
			if (vibrator != null) {
				vibrator.vibrate(new long[] { 0, 180, 80, 120 }, -1);
			}
		}
	}

	private boolean notifyAllowed(EMMessage message) {
		EaseUI.EaseSettingsProvider settings = EaseUI.getInstance().getSettingsProvider();
		return settings == null || settings.isMsgNotifyAllowed(message);
	}

	private void sendNotification(EMMessage message) {
		fromUsers.add(message.getFrom());
		notifyCount++;
		String ticker = EaseCommonUtils.getMessageDigest(message, context);
		String title = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
		String text = fromUsers.size() + "个联系人发来" + notifyCount + "条消息";
		int icon = android.R.drawable.stat_notify_chat;
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		if (infoProvider != null) {
			ticker = or(infoProvider.getDisplayedText(message), ticker);
			title = or(infoProvider.getTitle(message), title);
			text = or(infoProvider.getLatestText(message, fromUsers.size(), notifyCount), text);
			icon = infoProvider.getSmallIcon(message) != 0 ? infoProvider.getSmallIcon(message) : icon;
			intent = infoProvider.getLaunchIntent(message) != null ? infoProvider.getLaunchIntent(message) : intent;
		}
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= 26) {
			manager.createNotificationChannel(new NotificationChannel(CHANNEL, "Chat", NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(context, CHANNEL);
		} else {
			builder = new Notification.Builder(context);
		}
		builder.setSmallIcon(icon).setContentTitle(title).setContentText(text).setTicker(ticker)
				.setWhen(System.currentTimeMillis()).setAutoCancel(true);
		if (intent != null) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			builder.setContentIntent(PendingIntent.getActivity(context, NOTIFY_ID, intent,
					PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		}
		manager.notify(NOTIFY_ID, builder.build());
	}

	private static String or(String value, String fallback) {
		return value != null ? value : fallback;
	}
}
