/*
 * Shows a constellation picker. The RadioGroup and confirm button get ConstellationCheckListener
 * and ConstellationConfirmListener, each given this activity, and back just finishes.
 */
package com.torvano.benben380.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import com.torvano.benben380.R;
import com.torvano.benben380.utils.AppUtils;

/**
 * 星座设置页面
 * 
 */
public class ConstellationSettingActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_constellation_setting);
		initSystemBar();
	}

	private void initSystemBar() {
		RadioGroup rgConstellation = (RadioGroup)findViewById(R.id.rg_constellation);
		Button btnConfirm = (Button)findViewById(R.id.btn_confirm);
		rgConstellation.setOnCheckedChangeListener(new ConstellationCheckListener(this));
		// Runs before any choice is made, so it logs the initial null.
		AppUtils.logDebug("--11--"+selectedConstellation);
		btnConfirm.setOnClickListener(new ConstellationConfirmListener(this));
	}
	
	String selectedConstellation;
	
	@Override
	public void back(View v) {
		finish();
	}
	
	
}
