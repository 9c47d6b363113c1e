/*
 * Lets the user edit a nickname. The current one arrives in the "nickname_set" extra and is
 * prefilled with the cursor at its end, unless it is empty or the literal "null". Saving is left
 * to NicknameConfirmListener.
 */
package com.torvano.benben380.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.torvano.benben380.R;

public class NicknameSettingActivity extends BaseActivity{
	EditText nicknameEdit;
	private String originalNickname;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the soft keyboard open on entry so typing can start at once.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		setContentView(R.layout.activity_nickname_settings);
		originalNickname = getIntent().getStringExtra("nickname_set");
		initSystemBar();
	}


	private void initSystemBar(){
		nicknameEdit = (EditText) findViewById(R.id.nickname_edit);
		if(!TextUtils.isEmpty(originalNickname) && !"null".equals(originalNickname)){
			nicknameEdit.setText(originalNickname);
			nicknameEdit.setSelection(originalNickname.length());
		}
		((Button)findViewById(R.id.save_profile)).setOnClickListener(new NicknameConfirmListener(this));
	}

	@Override
	public void back(View view) {
		finish();
	}
}
