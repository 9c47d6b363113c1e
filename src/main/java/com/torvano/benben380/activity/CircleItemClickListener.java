/*
 * Forwards an item tap in MyCircleDetailsActivity to openImagePager, passing the tapped position
 * and the image names array held since construction.
 */
package com.torvano.benben380.activity;

import android.view.View;
import android.widget.AdapterView;

class CircleItemClickListener implements AdapterView.OnItemClickListener {
    private final MyCircleDetailsActivity activity;
    private final String[] names;

    CircleItemClickListener(MyCircleDetailsActivity activity, String[] names) {
        this.activity = activity;
        this.names = names;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        activity.openImagePager(pos, names);
    }
}
