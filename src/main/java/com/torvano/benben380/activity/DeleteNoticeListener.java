/*
 * Confirm handler for deleting a notice: it reads the NoticePsBean at the stored position in
 * pushMessages and calls deleteNotice with its noticeId and that same position.
 */
package com.torvano.benben380.activity;

import android.content.DialogInterface;

import com.torvano.benben380.domain.NoticePsBean;

class DeleteNoticeListener implements DialogInterface.OnClickListener {
    private final int position;
    private final NoticeActivity activity;

    DeleteNoticeListener(NoticeActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        String nid = ((NoticePsBean) activity.pushMessages.get(position)).noticeId;
        activity.deleteNotice(nid, position);
    }
}
