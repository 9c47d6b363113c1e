/*
 * Shows a short waiting toast on the calling screen. A toast must be shown from the UI thread, so
 * the timer task posts this runnable there.
 */
package com.torvano.benben380.activity;

import android.widget.Toast;

class ShowWaitingToastTask implements Runnable {
	final CallingStatusTask task;
	ShowWaitingToastTask(CallingStatusTask task){
		this.task = task;
	}
	
	@Override
	public void run() {
		Toast.makeText(task.callback.activity.activity, "正在连接服务器中，请耐心等候.......", 
				Toast.LENGTH_SHORT).show();
	}
}
