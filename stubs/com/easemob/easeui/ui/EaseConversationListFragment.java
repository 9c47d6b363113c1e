// Stand-in for EaseUI 2.x com.easemob.easeui.ui.EaseConversationListFragment: the logged-in user's
// conversations, newest first, under a container for a "not connected" item. Its views are built
// in code; the fields the app's helper classes read from outside are public.
package com.easemob.easeui.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.easemob.EMConnectionListener;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.easeui.widget.EaseConversationList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class EaseConversationListFragment extends EaseBaseFragment implements EMEventListener {
	public FrameLayout errorItemContainer;
	public EaseConversationList conversationListView;
	protected List<EMConversation> conversationList = new ArrayList<EMConversation>();

	private final EMConnectionListener connectionListener = new EMConnectionListener() {
		@Override
		public void onConnected() {
			onUi(new Runnable() {
				@Override
				public void run() {
					onConnectionConnected();
				}
			});
		}

		@Override
		public void onDisconnected(int error) {
			// Every disconnect shows the error item here, whatever the error code. EaseUI's
			// fragment treats USER_REMOVED and CONNECTION_CONFLICT as a conflict and shows the
			// item only for other errors.
			onUi(new Runnable() {
				@Override
				public void run() {
					onConnectionDisconnected();
				}
			});
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout root = new LinearLayout(getActivity());
		root.setOrientation(LinearLayout.VERTICAL);
		errorItemContainer = new FrameLayout(getActivity());
		errorItemContainer.setVisibility(View.GONE);
		conversationListView = new EaseConversationList(getActivity());
		root.addView(errorItemContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		root.addView(conversationListView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		return root;
	}

	@Override
	protected void initView() {
	}

	@Override
	protected void setUpView() {
		conversationList.addAll(loadConversationList());
		conversationListView.init(conversationList);
		EMChatManager.getInstance().addConnectionListener(connectionListener);
		if (!EMChatManager.getInstance().isConnected()) {
			onConnectionDisconnected();
		}
	}

	protected void onConnectionConnected() {
		errorItemContainer.setVisibility(View.GONE);
	}

	protected void onConnectionDisconnected() {
		errorItemContainer.setVisibility(View.VISIBLE);
	}

	/** Reloads the list (on the main thread). */
	public void refresh() {
		onUi(new Runnable() {
			@Override
			public void run() {
				conversationList.clear();
				conversationList.addAll(loadConversationList());
				if (conversationListView != null) {
					conversationListView.refresh();
				}
			}
		});
	}

	/** Conversations that hold messages, the latest message first. */
	protected List<EMConversation> loadConversationList() {
		List<EMConversation> list = new ArrayList<EMConversation>();
		for (EMConversation conversation : EMChatManager.getInstance().getAllConversations().values()) {
			if (conversation.getLastMessage() != null) {
				list.add(conversation);
			}
		}
		Collections.sort(list, new Comparator<EMConversation>() {
			@Override
			public int compare(EMConversation a, EMConversation b) {
				return Long.compare(b.getLastMessage().getMsgTime(), a.getLastMessage().getMsgTime());
			}
		});
		return list;
	}

	@Override
	public void onResume() {
		super.onResume();
		refresh();
		EMChatManager.getInstance().registerEventListener(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		EMChatManager.getInstance().unregisterEventListener(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EMChatManager.getInstance().removeConnectionListener(connectionListener);
	}

	@Override
	public void onEvent(EMNotifierEvent event) {
		if (event.getEvent() == EMNotifierEvent.Event.EventNewMessage
				|| event.getEvent() == EMNotifierEvent.Event.EventOfflineMessage) {
			refresh();
		}
	}

	private static void onUi(Runnable task) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			task.run();
		} else {
			new Handler(Looper.getMainLooper()).post(task);
		}
	}
}
