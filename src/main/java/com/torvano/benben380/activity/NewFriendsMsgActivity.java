/*
 * Lists the stored invite and notification messages read through InviteMessageDao. After the list
 * is shown, the stored unread count is set to zero.
 */
package com.torvano.benben380.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.torvano.benben380.R;
import com.torvano.benben380.adapter.InviteMessageAdapter;
import com.torvano.benben380.cache.InviteMessageDao;
import com.torvano.benben380.domain.InviteMessage;

import java.util.List;

/**
 * 申请与通知页面
 * 
 * 
 */
public class NewFriendsMsgActivity extends BaseActivity {
	private ListView messageList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_friends_msg);
		messageList = (ListView) findViewById(R.id.listview_friends);
		InviteMessageDao dao = new InviteMessageDao(this);
		List<InviteMessage> msgs = dao.loadInviteMessages();
		InviteMessageAdapter adapter = new InviteMessageAdapter(this, 1, msgs);
		messageList.setAdapter(adapter);
		// The reset comes after loading, since opening this screen counts as reading the messages.
		dao.setUnreadMsgCount(0);
	}
	@Override
	public void back(View view) {
		finish();
	}
}
