/*
 * Returns the chosen constellation to the calling screen: selectedConstellation goes into a result
 * intent under the key "constellation", the result is set to RESULT_OK, and the activity finishes.
 */
package com.torvano.benben380.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class ConstellationConfirmListener implements OnClickListener {
	final ConstellationSettingActivity activity;
	
	ConstellationConfirmListener(ConstellationSettingActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("constellation", activity.selectedConstellation);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
