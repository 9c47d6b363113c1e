/*
 * Posted to the UI thread by AcceptTask once the invitation is accepted and stored. It closes the
 * progress dialog and turns the accept button into a disabled label, with no background, showing
 * the agreed text.
 */
package com.torvano.benben380.adapter;

import android.app.ProgressDialog;
import android.widget.Button;

	/** 接受成功 */
	class AcceptSuccessTask implements Runnable {
		private final ProgressDialog pd;
		private final Button button;
		private final String strAgreed;
		final AcceptTask task;

		AcceptSuccessTask(AcceptTask task, ProgressDialog pd, Button button, String strAgreed) {
			this.task = task;
			this.pd = pd;
			this.button = button;
			this.strAgreed = strAgreed;
		}

		@Override
		public void run() {
			pd.dismiss();
			button.setText(strAgreed);
			button.setBackgroundDrawable(null);
			button.setEnabled(false);
		}
	}
