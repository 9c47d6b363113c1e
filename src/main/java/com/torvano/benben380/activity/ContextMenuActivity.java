package com.torvano.benben380.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.easemob.chat.EMMessage;
import com.torvano.benben380.R;

public class ContextMenuActivity extends BaseActivity{
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EMMessage message = getIntent().getParcelableExtra("message");
		hideStatusBarTint();

		switch (message.getType()) {
		case TXT:
			if(message.getBooleanAttribute("is_video_call", false) || message.getBooleanAttribute("is_voice_call", false)){
				setContentView(R.layout.activity_context_menu_for_location);
			}else if(message.getBooleanAttribute("em_is_big_expression", false)){
				setContentView(R.layout.activity_context_menu_for_image);
			}else{
				setContentView(R.layout.activity_context_menu_for_text);
			}
			break;
		case LOCATION:
			setContentView(R.layout.activity_context_menu_for_location);
			break;
		case IMAGE:
			setContentView(R.layout.activity_context_menu_for_image);
			break;
		case VOICE:
			setContentView(R.layout.activity_context_menu_for_voice);
			break;
		case VIDEO:
			setContentView(R.layout.activity_context_menu_for_video);
			break;
		case FILE:
			setContentView(R.layout.activity_context_menu_for_location);
			break;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		return true;
	}
	
	public void copy(View view){
		setResult(1);
		finish();
	}
	
	public void delete(View view){
		setResult(2);
		finish();
	}

	public void forward(View view){
		setResult(3);
		finish();
	}
}
