/*
 * Lets the user pick a gender with two radio buttons. The current value arrives in the "sex_set"
 * extra and preselects male for "男" or female for "女"; an empty or other value leaves neither
 * checked. Reacting to a change and confirming are handled by SexCheckedListener and
 * SexConfirmListener, which both get this activity.
 */
package com.torvano.benben380.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.torvano.benben380.R;

/**
 * 设置性别
 */
public class SexSettingActivity extends BaseActivity {
	String sexSetting;
	String selectedSex;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sex_setting);
		Intent intent = getIntent();
		sexSetting = intent.getStringExtra("sex_set");
		initSystemBar();
	}

	@Override
	public void back(View v) {
		finish();
	}

	private void initSystemBar() {
		RadioGroup radioGroup = (RadioGroup) findViewById(R.id.rg);
		RadioButton male_rb = (RadioButton) findViewById(R.id.m_rb);
		RadioButton famale_rb = (RadioButton) findViewById(R.id.f_rb);
		if (!(TextUtils.isEmpty(sexSetting))) {
			if (sexSetting.equals("男")) {
				male_rb.setChecked(true);
			} else if (sexSetting.equals("女")) {
				famale_rb.setChecked(true);
			}
		}
		Button confirmBtn = (Button) findViewById(R.id.sex_confirm_btn);
		radioGroup.setOnCheckedChangeListener(new SexCheckedListener(this));
		confirmBtn.setOnClickListener(new SexConfirmListener(this));
	}
}
