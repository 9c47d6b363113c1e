/*
 * Passes the position of the tapped contact row straight to
 * PickContactNoCheckboxActivity.selectContact, with no offset or bounds check.
 */
package com.torvano.benben380.activity;

import android.view.View;
import android.widget.AdapterView;

class PickContactItemClickListener implements AdapterView.OnItemClickListener {
    final PickContactNoCheckboxActivity pickContactNoCheckboxActivity;

    PickContactItemClickListener(PickContactNoCheckboxActivity pickContactNoCheckboxActivity) {
        this.pickContactNoCheckboxActivity = pickContactNoCheckboxActivity;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        this.pickContactNoCheckboxActivity.selectContact(position);
    }
}
