/*
 * Long-pressing a notice row opens the delete dialog for that position; returning true consumes
 * the press so no normal item click follows.
 */
package com.torvano.benben380.activity;

import android.view.View;
import android.widget.AdapterView;

class NoticeLongClickListener implements AdapterView.OnItemLongClickListener {
    private final NoticeActivity activity;

    NoticeLongClickListener(NoticeActivity activity) {
        this.activity = activity;
    }

    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int pos, long id) {
        activity.showDeleteDialog(pos);
        return true;
    }
}
