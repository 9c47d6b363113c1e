// Stand-in for EaseUI 2.x com.easemob.easeui.ui.EaseBaseFragment: once the activity is created it
// calls initView() (find the views) and then setUpView() (fill them).
package com.easemob.easeui.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public abstract class EaseBaseFragment extends Fragment {
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
		setUpView();
	}

	protected abstract void initView();

	protected abstract void setUpView();
}
