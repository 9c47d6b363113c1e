// Stand-in for EaseUI 2.x com.easemob.easeui.ui.EaseBaseActivity: the app's screens' base, a
// support-v4 FragmentActivity; coming back to a screen clears the chat notification.
package com.easemob.easeui.ui;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.easemob.easeui.controller.EaseUI;

public class EaseBaseActivity extends FragmentActivity {
	@Override
	protected void onResume() {
		super.onResume();
		if (EaseUI.getInstance().getNotifier() != null) {
			EaseUI.getInstance().getNotifier().reset();
		}
	}

	/** android:onClick="back" of a title bar's back button. */
	public void back(View view) {
		finish();
	}
}
