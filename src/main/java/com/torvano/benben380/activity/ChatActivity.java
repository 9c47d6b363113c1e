/*
 * Hosts one chat screen. All incoming extras, including "userId", are handed to a ChatFragment
 * added into the container. The static instance points at the live screen until onDestroy. An
 * intent for a different user finishes this screen and restarts it with that intent, and back
 * presses go to the fragment.
 */
package com.torvano.benben380.activity;

import android.content.Intent;
import android.os.Bundle;

import com.easemob.easeui.ui.EaseChatFragment;
import com.torvano.benben380.R;
import com.torvano.benben380.application.BenBenApplication;
import com.torvano.benben380.fragment.ChatFragment;

/**
 * 聊天页面
 * 
 */
public class ChatActivity extends BaseActivity {

	public static ChatActivity instance;
	private EaseChatFragment chatFragment;
	private boolean isActive = false;
	String chatUserId;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat);
		BenBenApplication.getInstance().registerActivity(this);
		instance = this;
		// 获取传过来的参数
		Bundle extras = getIntent().getExtras();
		chatUserId = extras.getString("userId");
		chatFragment = new ChatFragment();
		// 传入参数
		chatFragment.setArguments(extras);
		getSupportFragmentManager().beginTransaction().add(R.id.contanView, chatFragment).commit();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		instance = null;
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		// 保证只有一个聊天页面
		String newChatUserId = intent.getStringExtra("userId");
		// chatUserId comes from the first intent, so only a matching user keeps this screen.
		if (chatUserId.equals(newChatUserId))
			super.onNewIntent(intent);
		else {
			finish();
			startActivity(intent);
		}
	}
	
	@Override
	public void onBackPressed() {
		chatFragment.onBackPressed();
	}
	

}
