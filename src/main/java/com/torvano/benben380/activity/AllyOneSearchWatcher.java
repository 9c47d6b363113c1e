/*
 * Watches AllyOne_Activity's search box. Each change sends the trimmed text to owner.filterAllies.
 * Once the box is empty, the adapter is reset to the full allyList that AllyOneCallback loaded.
 */
package com.torvano.benben380.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.torvano.benben380.utils.AppUtils;

class AllyOneSearchWatcher implements TextWatcher {
	final AllyOne_Activity owner;

	AllyOneSearchWatcher(AllyOne_Activity allyone_activity) {
		super();
		owner = allyone_activity;
	}

	public void afterTextChanged(Editable editable) {
		String str_search = editable.toString();
		AppUtils.logDebug("--11==AllyOne_Activity=str_search:" + str_search);
		// onTextChanged runs before this, so this restores the unfiltered list after the
		// empty-string filter.
		if(editable.length() == 0)
			owner.allyAdapter.updateList(owner.allyList);
	}

	public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
	}

	public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
		owner.filterAllies(charsequence.toString().trim());
	}
}
