/*
 * Implements the copy button of the comment menu: it puts the text of the comment at position on
 * the system clipboard and then cancels the dialog.
 */
package com.torvano.benben380.adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.torvano.benben380.domain.MeCircleDynamicBean;

import java.util.List;

class CopyCommentListener implements View.OnClickListener {
    final MyCircleCommentAdapter owner;
    private final AlertDialog dialog;
    private final int position;
    /**
     * This is a raw list, and onClick casts its element to the MeCircle CommentDynamic type, so
     * the list must hold that type or the cast throws.
     */
    private final List comments;

    CopyCommentListener(MyCircleCommentAdapter owner, List comments, int position, AlertDialog dialog) {
        this.owner = owner;
        this.comments = comments;
        this.position = position;
        this.dialog = dialog;
    }


    @Override
    @SuppressLint({"SdCardPath"})
    public void onClick(View view) {
        ClipboardManager clipboardManager = (ClipboardManager) owner.context.getSystemService(Context.CLIPBOARD_SERVICE);
        MeCircleDynamicBean.MeCircleDatas.MeCircleDynamic.CommentDynamic comment = (MeCircleDynamicBean.MeCircleDatas.MeCircleDynamic.CommentDynamic) this.comments.get(this.position);
        clipboardManager.setText(comment.content);
        // The dialog closes only after the text has been copied.
        this.dialog.cancel();
    }
}
