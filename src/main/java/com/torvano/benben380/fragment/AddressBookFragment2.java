/*
 * Shows the device contacts sorted and grouped by the first letter of each name's pinyin, with a
 * letter side bar, a search box, pull to refresh and a server check of which numbers are
 * registered. onCreateView injects the annotated views, reads the store id, starts a
 * ContactLoadTask and wires the refresh listener. The task, refresh listener, side bar listener
 * and register callback are separate classes that receive this fragment and share its
 * package-visible lists, adapter and refreshing flag. sourceList and adapter are not assigned in
 * this class, so filterContacts needs both set before it runs, and reload treats a null sourceList
 * as no contacts loaded.
 */
package com.torvano.benben380.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torvano.benben380.R;
import com.torvano.benben380.adapter.ContactAdapter;
import com.torvano.benben380.application.BenBenApplication;
import com.torvano.benben380.domain.SortModel;
import com.torvano.benben380.utils.AppUtils;
import com.torvano.benben380.utils.PinyinHelper;
import com.torvano.benben380.utils.SortModelComparator;
import com.torvano.benben380.view.ClearEditText;
import com.torvano.benben380.view.LoadingView;
import com.torvano.benben380.view.SideBar;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AddressBookFragment2 extends Fragment {

	@ViewInject(R.id.sidrbar)
	private SideBar sideBar;
	@ViewInject(R.id.letterOverlay)
	private TextView letterOverlay;
	@ViewInject(R.id.loadingView)
	private LoadingView loadingView;
	@ViewInject(R.id.hint_view)
	private TextView hintView;

	private PinyinHelper pinyin;
	SortModelComparator comparator;
	List<SortModel> contacts, allContacts, filtered, sourceList;

	private int storeId;
	@ViewInject(R.id.search_contact_edit)
	ClearEditText searchEdit;
	@ViewInject(R.id.pull_refresh_layout)
	SwipeRefreshLayout refreshLayout;
	@ViewInject(R.id.contact_listview)
	ListView listView;
	@ViewInject(R.id.container)
	LinearLayout container;
	ContactAdapter adapter;
	boolean refreshing;
	Activity activity;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_contact_main, null);

		// Fills every @ViewInject field from the inflated view; this must run before initData,
		// which uses sideBar, letterOverlay and loadingView.
		ViewUtils.inject(this, view);
		activity = getActivity();
		// The store id is read once per view creation, so a later change on the application object
		// is not seen until the view is rebuilt.
		storeId = BenBenApplication.getInstance().storeId;
		initData();
		initRefreshLayout();
		return view;
	}

	private void initData() {
		pinyin = PinyinHelper.getInstance();
		comparator = new SortModelComparator();
		sideBar.setTextView(letterOverlay);

		new ContactLoadTask(this, loadingView)
				.execute(new Integer[] { Integer.valueOf(0) });
		sideBar.setOnTouchingLetterChangedListener(new SideBarListener(this));
	}

	private void initRefreshLayout() {
		refreshLayout.setColorScheme(R.color.global_style, R.color.global_style, R.color.global_style, R.color.global_style);
		refreshLayout
				.setOnRefreshListener(new AddressBookRefreshListener(this));
	}

	/**
	 * Sets refreshing before starting the task. When sourceList is null, it shows a toast asking
	 * the user to check the contacts permission or data, and stops the spinner so it does not turn
	 * forever.
	 */
	protected void reload() {
		if (null != sourceList) {
			refreshing = true;
			// The list is cleared in place, so any holder of the same instance also empties,
			// including filtered after an empty search.
			sourceList.clear();
			new ContactLoadTask(this, loadingView)
					.execute(new Integer[] { Integer.valueOf(0) });
		} else {
			AppUtils.showToast(getActivity(), "请检查是否开启获取通讯录权限或者通讯录无数据");
			if (refreshLayout.isRefreshing()) {
				refreshLayout.setRefreshing(false);
			}
		}
	}

	/**
	 * Copies only the name and number into new models and drops entries with an empty name. The
	 * sort letter is the upper-cased first pinyin character, for example "Z" for a name whose
	 * pinyin starts with "zhang". Any first character outside A to Z, such as a digit, gives "#".
	 */
	List<SortModel> buildSortModels(List<SortModel> sourceList) {
		List<SortModel> contactList = new ArrayList<SortModel>();
		for (int i = 0; i < sourceList.size(); i++) {
			SortModel sortModel = new SortModel();
			String name = sourceList.get(i).getName();
			String phoneNumber = sourceList.get(i).getPhoneNumber();
			sortModel.setName(name);
			sortModel.setPhoneNumber(phoneNumber);
			if (!TextUtils.isEmpty(name)) {
				String pinyinString = pinyin.getPinyin(name).substring(0, 1)
						.toUpperCase();
				if (pinyinString.matches("[A-Z]")) {
					sortModel.setSortLetters(pinyinString.toUpperCase());
				} else {
					sortModel.setSortLetters("#");
				}
				contactList.add(sortModel);
			}
		}
		return contactList;
	}

	/**
	 * 根据输入框中的值来过滤数据并更新ListView
	 */
	void filterContacts(String content) {
		// On empty input filtered becomes sourceList itself, so the sort below reorders sourceList
		// in place.
		filtered = new ArrayList<SortModel>();
		// 输入为空时显示全部数据
		if (TextUtils.isEmpty(content)) {
			filtered = sourceList;
			refreshLayout.setEnabled(true);
		} else {
			// Pull to refresh is off while a query is typed, so a reload cannot replace the data
			// under a filtered view.
			refreshLayout.setEnabled(false);
			// Input that starts with a digit, '/' or '+' is taken as a number. Dashes and
			// whitespace are stripped, so "138-0013 8000" searches for "13800138000". A model also
			// matches when its name contains the raw input. Models with a null name or number are
			// skipped, and contains() keeps equal models from being added twice.
			if (content.matches("^([0-9]|[/+]).*")) {
				filtered.clear();
				String number = content.replaceAll("\\-|\\s", "");
				for (SortModel model : sourceList) {
					if ((null != model.getPhoneNumber())
							&& (null != model.getName())
							&& (model.getPhoneNumber().contains(number) || model
									.getName().contains(content))) {
						if (!filtered.contains(model)) {
							filtered.add(model);
						}
					}
				}
			} else {
				filtered.clear();
				// Text input matches a name that contains it, or whose pinyin starts with it,
				// case-sensitively; for example "zh" matches a name whose pinyin begins with "zh".
				for (SortModel model : sourceList) {
					String name = model.getName();
					if (name.indexOf(content.toString()) != -1
							|| pinyin.getPinyin(name).startsWith(
									content.toString())) {
						filtered.add(model);
					}
				}
			}
		}
		Collections.sort(filtered, comparator);
		adapter.setSortModels(filtered);
	}

	/**
	 * 从服务器获取注册人信息
	 * 
	 * @param phones
	 */
	final void checkRegister(String phones) {
		// When online, this hides the offline hint and posts the store id and the phones string
		// with a 10000 ms connection timeout. RegisterCheckCallback handles the reply. When
		// offline, it shows the hint and a toast instead.
		if (AppUtils.isNetworkConnected(activity)) {
			hintView.setVisibility(View.GONE);
			HttpUtils httpUtils = new HttpUtils(10000);
			// 通过RequestParams,我本身的理解就是通过这个封装请求参数
			RequestParams requestParams = new RequestParams();
			requestParams.addBodyParameter("store_id", storeId + "");
			requestParams.addBodyParameter("phone_contacts", phones);
			httpUtils
					.send(HttpMethod.POST,
							"http://203.0.113.10/phoneapi/index.php?act=phone_vos&op=is_register",
							requestParams,
							new RegisterCheckCallback(this));
		} else {
			hintView.setVisibility(View.VISIBLE);
			AppUtils.showToast(activity,
					getResources().getString(R.string.no_net));
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		// Hides the soft keyboard state on the window, so the keyboard from the search box does
		// not reappear when the screen returns.
		getActivity().getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}
}
