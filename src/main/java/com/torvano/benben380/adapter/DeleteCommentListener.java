/*
 * Implements the delete button of the comment menu: it has the adapter delete the comment at
 * position from the given list, then cancels the dialog.
 */
package com.torvano.benben380.adapter;

import android.app.AlertDialog;
import android.view.View;

import java.util.List;

class DeleteCommentListener implements View.OnClickListener {

    final MyCircleCommentAdapter owner;
    private final int position;
    private final AlertDialog dialog;
    private final List comments;

    DeleteCommentListener(MyCircleCommentAdapter owner, int position, List comments, AlertDialog dialog) {
        this.owner = owner;
        this.position = position;
        this.comments = comments;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // deleteComment posts the removal and removes the comment locally before the dialog is
        // closed.
        owner.deleteComment(this.position, this.comments);
        this.dialog.cancel();
    }
}
