/*
 * A single-thread scheduler holds at most one pending task. Each onActivity cancels it and
 * schedules a new one INACTIVITY_DELAY_SECONDS (300 s) ahead, and when it fires the activity is
 * finished on the UI thread. After shutdown, onActivity schedules nothing.
 */
package com.torvano.benben380.decoding;

import android.app.Activity;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Closes the scanner after five minutes without a scan; onActivity starts the wait again.
 */
public final class InactivityTimer {

	private static final int INACTIVITY_DELAY_SECONDS = 5 * 60;

	private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor();
	private final Activity activity;
	private final Runnable finisher = new Runnable() {
		@Override
		public void run() {
			activity.finish();
		}
	};
	private ScheduledFuture<?> inactivityFuture;

	public InactivityTimer(Activity activity) {
		this.activity = activity;
		onActivity();
	}

	public synchronized void onActivity() {
		cancel();
		// After shutdownNow, schedule would throw RejectedExecutionException, so nothing is
		// scheduled then.
		if (!timer.isShutdown()) {
			inactivityFuture = timer.schedule(new Runnable() {
				@Override
				public void run() {
					// The task fires on the scheduler thread, so finish is posted to the UI
					// thread.
					activity.runOnUiThread(finisher);
				}
			}, INACTIVITY_DELAY_SECONDS, TimeUnit.SECONDS);
		}
	}

	private void cancel() {
		if (inactivityFuture != null) {
			inactivityFuture.cancel(true);
			inactivityFuture = null;
		}
	}

	public synchronized void shutdown() {
		cancel();
		timer.shutdownNow();
	}
}
