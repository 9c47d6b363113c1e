/*
 * Loads contacts for AddressBookActivity off the main thread. It shows a progress dialog first. In
 * the background it takes BenBenApplication's cached contact list, or reads the contacts through
 * ContactUtils when that cache is null or empty. Back on the main thread, it builds and sorts
 * allContacts, installs a ContactAdapter, and only then attaches the dial listener and search
 * watcher. sortedList, written in the background, is the state that onPostExecute and
 * LetterScrollListener read.
 */
package com.torvano.benben380.activity;

import android.app.ProgressDialog;

import com.torvano.benben380.adapter.ContactAdapter;
import com.torvano.benben380.anycntask.AsyncTaskBase;
import com.torvano.benben380.application.BenBenApplication;
import com.torvano.benben380.domain.SortModel;
import com.torvano.benben380.utils.ContactUtils;
import com.torvano.benben380.utils.DialogUtils;
import com.torvano.benben380.view.LoadingView;

import java.util.Collections;
import java.util.List;

class LoadContactsTask extends AsyncTaskBase<Integer, Integer, Integer> {
	final AddressBookActivity owner;
	/**
	 * Created in the constructor with the owner activity, so it is ready when onPreExecute shows
	 * it.
	 */
	private ProgressDialog progressDialog;

	public LoadContactsTask(AddressBookActivity addressbookactivity, LoadingView loadingview) {
		super(loadingview);
		owner = addressbookactivity;
		progressDialog = DialogUtils.createProgressDialog(addressbookactivity, "\u6B63\u5728\u8BFB\u53D6\u901A\u8BAF\u5F55,\u8BF7\u7A0D\u540E...");
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// shown from the main thread: a dialog can't be shown from doInBackground's worker thread
		progressDialog.show();
	}

	protected Integer doInBackground(Integer... aint) {
		List<SortModel> datas = BenBenApplication.getInstance().getContactList();
		// An empty cached list is treated like a missing one and triggers a fresh read through
		// ContactUtils.
		if ((datas != null) && !datas.isEmpty()) {
			owner.sortedList = datas;
		} else {
			owner.sortedList = ContactUtils.getContacts(owner);
		}
		// Always 1. onPostExecute sets up the screen only for 1.
		return Integer.valueOf(1);
	}

	protected void onPostExecute(Integer integer) {
		super.onPostExecute(integer);
		if(integer.intValue() == 1) {
			progressDialog.dismiss();
			// allContacts is sorted with pinyinComparator before the adapter is built.
			owner.allContacts = owner.buildSortModels(owner.sortedList);
			Collections.sort(owner.allContacts, owner.pinyinComparator);
			owner.adapter = new ContactAdapter(owner.context, owner.allContacts, "AddressBookActivity");
			owner.contactList.setAdapter(owner.adapter);
			// The listeners are added after the adapter is set, because ContactDialIntentListener
			// reads owner.adapter on each click.
			owner.contactList.setOnItemClickListener(new ContactDialIntentListener(this));
			owner.searchEdit.addTextChangedListener(new ContactSearchWatcher2(this));
		}
	}
}
