/*
 * Conversation list that adds a network-error banner, opens conversations through
 * MessageItemClickListener, and offers a delete context menu plus a long-click handler. initView
 * must run before onConnectionDisconnected, since it creates the banner's text view.
 */
package com.torvano.benben380.fragment;

import android.view.ContextMenu;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.easemob.easeui.ui.EaseConversationListFragment;
import com.easemob.util.NetUtils;
import com.torvano.benben380.R;

/**
 * 消息
 * 
 */
public class MessageFragment extends EaseConversationListFragment {

	private TextView networkStatusView;
	PopupWindow popupWindow;

	@Override
	protected void initView() {
		super.initView();
		View errorView = (LinearLayout) View.inflate(getActivity(),
				R.layout.em_chat_neterror_item, null);
		// The banner goes into the base class's error container; only its text changes on
		// disconnect.
		errorItemContainer.addView(errorView);
		networkStatusView = (TextView) errorView.findViewById(R.id.tv_connect_errormsg);
	}

	@Override
	protected void setUpView() {
		super.setUpView();
		registerForContextMenu(conversationListView);// 注册上下文菜单
		conversationListView.setOnItemClickListener(new MessageItemClickListener(this));
		registerLongClickListener();
	}

	@Override
	protected void onConnectionDisconnected() {
		super.onConnectionDisconnected();

		// With a network present the text points at the chat server; without one it reports the
		// local network state.
		if (NetUtils.hasNetwork(getActivity())) {
			networkStatusView.setText(R.string.can_not_connect_chat_server_connection);
		} else {
			networkStatusView.setText(R.string.the_current_network);
		}
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		// Every conversation row gets the same delete menu, whichever view was pressed.
		getActivity().getMenuInflater().inflate(R.menu.em_delete_message, menu);
	}

	/**
	 * 注册会话列表的长按监听
	 */
	private void registerLongClickListener() {

		conversationListView.setOnItemLongClickListener(new MessageItemLongClickListener(this));
	}

}
