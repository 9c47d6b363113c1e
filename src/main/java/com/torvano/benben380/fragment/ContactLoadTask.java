/*
 * Loads the address book in the background, reading from the cache unless the fragment asked for a
 * refresh or the cache is empty. Back on the main thread it sorts the contacts, binds a
 * ContactAdapter, wires row taps and search, and sends every number for a registration check.
 * Results are written straight into AddressBookFragment2's fields, which the click listener,
 * search watcher and registration callback later read.
 */
package com.torvano.benben380.fragment;

import android.app.ProgressDialog;
import android.text.TextWatcher;

import com.torvano.benben380.adapter.ContactAdapter;
import com.torvano.benben380.anycntask.AsyncTaskBase;
import com.torvano.benben380.application.BenBenApplication;
import com.torvano.benben380.domain.SortModel;
import com.torvano.benben380.utils.AppUtils;
import com.torvano.benben380.utils.ContactUtils;
import com.torvano.benben380.utils.DialogUtils;
import com.torvano.benben380.view.LoadingView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class ContactLoadTask extends AsyncTaskBase<Integer, Integer, Integer> {
	final AddressBookFragment2 fragment;
	private ProgressDialog progressDialog;
	/**
	 * This field is static so that a later task can detach the previous task's watcher from the
	 * search box before adding its own, which keeps a single watcher active.
	 */
	private static TextWatcher searchWatcher;

	public ContactLoadTask(AddressBookFragment2 fragment, LoadingView loadingView) {
		super(loadingView);
		this.fragment = fragment;
		// Stops the pull-to-refresh spinner at once, because the progress dialog created below is
		// shown for the rest of the load.
		if (fragment.refreshLayout.isRefreshing()) {
			fragment.refreshLayout.setRefreshing(false);
		}
		progressDialog = DialogUtils.createProgressDialog(fragment.activity, "请稍后,正在读取通讯录..");
	}

	@Override
	protected Integer doInBackground(Integer... params) {
		// A requested refresh always rereads the device contacts and clears the flag, so the next
		// load can use the cache again.
		if (fragment.refreshing) {
			BenBenApplication.getCacheManager().clearContacts();
			fragment.allContacts = ContactUtils
					.getContacts(fragment.getActivity());
			fragment.refreshing = false;
		} else {
			List<SortModel> contacts = BenBenApplication.getCacheManager()
					.getCachedContacts();
			if (contacts == null || contacts.isEmpty()) {
				BenBenApplication.getCacheManager().clearContacts();
				fragment.allContacts = ContactUtils
						.getContacts(fragment.getActivity());
			} else {
				fragment.allContacts = contacts;
			}
		}
		return 1;
	}

	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);
		if (result == 1) {
			progressDialog.dismiss();
			fragment.sourceList = fragment.buildSortModels(fragment.allContacts);
			Collections.sort(fragment.sourceList, fragment.comparator);
			fragment.adapter = new ContactAdapter(fragment.activity,
					fragment.sourceList, "AddressBookFragment2");
			fragment.listView.setAdapter(fragment.adapter);

			fragment.listView
					.setOnItemClickListener(new ContactItemClickListener(this));

			if (searchWatcher != null) {
				fragment.searchEdit.removeTextChangedListener(searchWatcher);
			}
			searchWatcher = new ContactSearchTextWatcher(this);
			fragment.searchEdit
					.addTextChangedListener(searchWatcher);

			List<String> allNumberList = new ArrayList<String>();

			// 把所有的号码放到集合中
			for (SortModel contact : fragment.sourceList) {
				String phoneNumber = contact.getPhoneNumber();
				allNumberList.add(phoneNumber);
			}

			int size = allNumberList.size();
			AppUtils.logDebug("--11==AddressBookFragment=所有电话号码的数量size:" + size);

			if (size > 0) {
				// The number list is sent in its toString form, e.g. "[111, 222]".
				fragment.checkRegister(allNumberList.toString());
			}
		}
	}
}
