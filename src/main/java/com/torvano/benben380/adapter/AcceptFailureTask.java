/*
 * Runs on the UI thread after a step in AcceptTask throws. It closes the progress dialog and shows
 * a long toast made of the failure text followed by the exception's message.
 */
package com.torvano.benben380.adapter;

import android.app.ProgressDialog;
import android.widget.Toast;

	/** 接受失败 */
	class AcceptFailureTask implements Runnable {
		private final String strAcceptFailure;
		private final Exception e;
		private final ProgressDialog pd;
		final AcceptTask task;

		AcceptFailureTask(AcceptTask task, ProgressDialog pd, String strAcceptFailure, Exception e) {
			this.task = task;
			this.pd = pd;
			this.strAcceptFailure = strAcceptFailure;
			this.e = e;
		}

		@Override
		public void run() {
			pd.dismiss();
			Toast.makeText(task.adapter.context, strAcceptFailure + e.getMessage(), Toast.LENGTH_LONG).show();
		}
	}
