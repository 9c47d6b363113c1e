/*
 * Dialog button handler that deletes one circle post. It removes the entry at the activity's
 * position from a shared static list and refreshes that list's adapter. It then calls
 * deleteDynamic and finishes the details screen.
 */
package com.torvano.benben380.activity;

import android.content.DialogInterface;

class DeleteDynamicListener implements DialogInterface.OnClickListener {
    private final MyCircleDetailsActivity activity;

    DeleteDynamicListener(MyCircleDetailsActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        try {
            // A tag of "0", the Tag DynamicItemClickListener passes, selects MyCircleActivity's
            // list; any other tag uses PersonalActivity's. A null list skips only the local
            // removal, and any exception is printed with the screen left open.
            if (activity.tag.equals("0")) {
                if (MyCircleActivity.dynamics != null) {
                    MyCircleActivity.dynamics.remove(activity.position);
                    MyCircleActivity.adapter.notifyDataSetChanged();
                }
            } else {
                if (PersonalActivity.dynamicList != null) {
                    PersonalActivity.dynamicList.remove(activity.position);
                    PersonalActivity.dynamicAdapter.notifyDataSetChanged();
                }
            }
            activity.deleteDynamic();
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
