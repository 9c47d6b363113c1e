/*
 * Runs when the positive button of the dialog from showDeleteDialog is pressed: it asks the server
 * to delete the dynamic at the stored position, then removes that dynamic from the list and
 * redraws.
 */
package com.torvano.benben380.image;

import android.content.DialogInterface;

/**
 * 点击确定按钮后执行的动作
 *
 */
class DeleteConfirmListener2 implements DialogInterface.OnClickListener {

    final FriendsCircleAdapter2 adapter;
    private final int position;

    DeleteConfirmListener2(FriendsCircleAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(DialogInterface dialog, int which) {
        //请求删除,再从列表中移除并刷新界面
        adapter.deleteDynamic(position);
        // Must follow deleteDynamic, which reads the item at this position; the removal happens
        // even when no request was sent.
        adapter.dynamics.remove(position);
        adapter.notifyDataSetChanged();
    }
}
