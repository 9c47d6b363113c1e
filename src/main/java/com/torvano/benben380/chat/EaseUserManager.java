package com.torvano.benben380.chat;

import android.content.Context;

import com.torvano.benben380.BenBenHelper;
import com.torvano.benben380.BenBenHelper.DataSyncListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Contact-info sync of the signed-in user: the screens register here and hear when the friends'
 * names and avatars have been fetched after login.
 */
public class EaseUserManager {
	private final List<DataSyncListener> listeners = new ArrayList<DataSyncListener>();
	private final DataSyncListener relay = new DataSyncListener() {
		@Override
		public void onSyncComplete(boolean success) {
			for (DataSyncListener listener : new ArrayList<DataSyncListener>(listeners)) {
				listener.onSyncComplete(success);
			}
		}
	};
	private Context context;

	public EaseUserManager() {
	}

	public synchronized void init(Context context) {
		this.context = context;
	}

	public void addListener(DataSyncListener listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void removeListener(DataSyncListener listener) {
		listeners.remove(listener);
	}

	/**
	 * Called after the chat login: the friends' infos are fetched by the helper's contact sync,
	 * whose result is handed on to the listeners here.
	 */
	public void loadCurrentUserInfo() {
		BenBenHelper.getInstance().addSyncListener(relay);
	}

	public synchronized void reset() {
		BenBenHelper.getInstance().removeSyncListener(relay);
	}
}
