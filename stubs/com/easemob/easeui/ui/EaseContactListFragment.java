// Stand-in for the customised EaseUI 2.x com.easemob.easeui.ui.EaseContactListFragment: the contacts
// set with setContactsMap, sorted by initial letter ("#" last). Its views are built in code; the
// fields the app's helper classes read from outside are public.
package com.easemob.easeui.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.easemob.easeui.domain.EaseUser;
import com.easemob.easeui.utils.EaseCommonUtils;
import com.easemob.easeui.widget.EaseContactList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class EaseContactListFragment extends EaseBaseFragment {
	public ListView listView;
	public FrameLayout contentContainer;
	public EaseUser toBeProcessUser;
	public String toBeProcessUsername;
	public List<EaseUser> contactList = new ArrayList<EaseUser>();
	public EaseContactList contactListLayout;
	protected Map<String, EaseUser> contactsMap;
	/** Customised: the store's own user, as the app hands it over. */
	protected String shopUserId;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		contentContainer = new FrameLayout(getActivity());
		contactListLayout = new EaseContactList(getActivity());
		listView = contactListLayout.getListView();
		contentContainer.addView(contactListLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		return contentContainer;
	}

	@Override
	protected void initView() {
	}

	@Override
	protected void setUpView() {
		loadContactList();
		contactListLayout.init(contactList);
	}

	public void setContactsMap(Map<String, EaseUser> contactsMap) {
		this.contactsMap = contactsMap;
	}

	public void setShopUserId(String shopUserId) {
		this.shopUserId = shopUserId;
	}

	public void refresh() {
		loadContactList();
		if (contactListLayout != null) {
			contactListLayout.refresh();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		refresh();
	}

	protected void loadContactList() {
		contactList.clear();
		if (contactsMap == null) {
			return;
		}
		// The stub adds every value of the map. EaseUI's own fragment skips users on the account's
		// blacklist and a few fixed menu-entry keys, and it sets every user's initial letter anew
		// rather than only a missing one.
		for (EaseUser user : new ArrayList<EaseUser>(contactsMap.values())) {
			if (user.getInitialLetter() == null) {
				EaseCommonUtils.setUserInitialLetter(user);
			}
			contactList.add(user);
		}
		Collections.sort(contactList, new Comparator<EaseUser>() {
			@Override
			public int compare(EaseUser a, EaseUser b) {
				String la = a.getInitialLetter();
				String lb = b.getInitialLetter();
				if (!la.equals(lb)) {
					return "#".equals(la) ? 1 : "#".equals(lb) ? -1 : la.compareTo(lb);
				}
				return String.valueOf(a.getNick()).compareTo(String.valueOf(b.getNick()));
			}
		});
	}
}
