// Stand-in for JPush's JPushInterface. The push service can't be had: init, onResume, onPause and
// stopPush do nothing, and setTags answers 0 (set) on the main thread.
// The action and extra names are the ones JPush broadcasts, which MyNoticeReceiver reads.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {
	public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
	public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
	public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
	public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
	public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
	public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
	public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
	public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

	public static void init(Context context) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void stopPush(Context context) {
	}

	public static void setTags(Context context, Set<String> newTags, final TagAliasCallback callback) {
		final Set<String> result = Collections.unmodifiableSet(new LinkedHashSet<String>(newTags));
		new Handler(Looper.getMainLooper()).post(() -> {
			if (callback != null) {
				callback.gotResult(0, null, result);
			}
		});
	}
}
