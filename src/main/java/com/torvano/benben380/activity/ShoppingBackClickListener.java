/*
 * Closes the shopping cart screen when the back control is clicked, without setting any result.
 */
package com.torvano.benben380.activity;

import android.view.View;

class ShoppingBackClickListener implements View.OnClickListener {

    final ShoppingCartActivity activity;

    ShoppingBackClickListener(ShoppingCartActivity activity) {
        this.activity =activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
