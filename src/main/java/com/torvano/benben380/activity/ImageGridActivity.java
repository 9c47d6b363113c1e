/*
 * Hosts ImageGridFragment as the whole content of this activity.
 */
package com.torvano.benben380.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

public class ImageGridActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// After recreation the fragment manager restores the tagged fragment, so adding only when
		// it is missing avoids stacking a second copy.
		Fragment fragment = getSupportFragmentManager().findFragmentByTag("ImageGridActivity");
		if (fragment == null) {
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ft.add(android.R.id.content, new ImageGridFragment(), "ImageGridActivity");
			ft.commit();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

}
