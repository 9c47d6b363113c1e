/*
 * Watches AllyTwo_Activity's search box. Each change passes the trimmed text to
 * owner.filterAllies. An emptied box resets owner.adapter to the full allyList that
 * AllyTwoCallback stored.
 */
package com.torvano.benben380.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.torvano.benben380.utils.AppUtils;

class AllyTwoSearchWatcher implements TextWatcher {
	final AllyTwo_Activity owner;

	AllyTwoSearchWatcher(AllyTwo_Activity alltwo_activity) {
		super();
		owner = alltwo_activity;
	}

	public void afterTextChanged(Editable editable) {
		String str_search = editable.toString();
		AppUtils.logDebug("--11==AllyOne_Activity=str_search:" + str_search);
		// Because onTextChanged ran first, this restores every ally after the empty-string filter.
		if(editable.length() == 0)
			owner.adapter.updateList(owner.allyList);
	}

	public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
	}

	public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
		owner.filterAllies(charsequence.toString().trim());
	}
}
