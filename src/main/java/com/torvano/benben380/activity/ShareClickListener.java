/*
 * Click handler for NoticeContentActivity that opens the image pager through
 * AppUtils.startImagePager, passing the fixed argument 1 and the shareItems array given at
 * construction.
 */
package com.torvano.benben380.activity;

import android.view.View;

import com.torvano.benben380.utils.AppUtils;

class ShareClickListener implements View.OnClickListener {
    private final NoticeContentActivity activity;
    private final String[] shareItems;

    ShareClickListener(NoticeContentActivity activity, String[] shareItems) {
        this.activity = activity;
        this.shareItems = shareItems;
    }

    @Override
    public void onClick(View v) {
        AppUtils.startImagePager(activity.activity, 1, shareItems);
    }
}
