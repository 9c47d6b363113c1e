/*
 * Closes OrderListActivity when its attached view is clicked, by calling finish and nothing else.
 */
package com.torvano.benben380.activity;

import android.view.View;

class CloseClickListener3 implements View.OnClickListener {
    final OrderListActivity orderListActivity;

    CloseClickListener3(OrderListActivity orderListActivity) {
        this.orderListActivity = orderListActivity;
    }

    public void onClick(View view) {
        this.orderListActivity.finish();
    }
}
