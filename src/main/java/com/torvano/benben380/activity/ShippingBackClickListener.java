/*
 * Closes the shipping address screen when the back control is clicked, without setting any result.
 */
package com.torvano.benben380.activity;

import android.view.View;

class ShippingBackClickListener implements View.OnClickListener {

    final ShippingAddressActivity activity;

    ShippingBackClickListener(ShippingAddressActivity activity) {
        this.activity =activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
