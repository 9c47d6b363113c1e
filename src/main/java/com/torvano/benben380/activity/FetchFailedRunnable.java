/*
 * Runs on the UI thread after a failed fetch: it clears the loading flag so scrolling can try
 * again, hides the progress bar and footer, and shows a short toast.
 */
package com.torvano.benben380.activity;

import android.view.View;
import android.widget.Toast;

import com.torvano.benben380.R;

class FetchFailedRunnable implements Runnable {
	final ChatRoomsFetcher parent;

	FetchFailedRunnable(ChatRoomsFetcher chatRoomsFetcher) {
		this.parent = chatRoomsFetcher;
	}

	public void run() {
		parent.activity.loading = false;
		parent.activity.progressBar.setVisibility(View.INVISIBLE);
		parent.activity.footerLayout.setVisibility(View.GONE);
		Toast.makeText(parent.activity,
				parent.activity.getResources().getString(R.string.failed_get_chat_room),
				Toast.LENGTH_SHORT).show();
	}
}
