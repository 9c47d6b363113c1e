// Stand-in for EaseUI 2.x com.easemob.easeui.widget.EaseContactList: the contact list view (built
// in code) with its EaseContactAdapter.
package com.easemob.easeui.widget;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.easemob.easeui.adapter.EaseContactAdapter;
import com.easemob.easeui.domain.EaseUser;

import java.util.List;

public class EaseContactList extends FrameLayout {
	private final ListView listView;
	private EaseContactAdapter adapter;

	public EaseContactList(Context context) {
		super(context);
		listView = new ListView(context);
		addView(listView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/** Shows this list; refresh() redraws it after the caller changes it. */
	public void init(List<EaseUser> contacts) {
		adapter = new EaseContactAdapter(getContext(), 0, contacts);
		listView.setAdapter(adapter);
	}

	public void refresh() {
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	public ListView getListView() {
		return listView;
	}
}
