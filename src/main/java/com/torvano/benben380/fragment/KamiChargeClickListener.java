/*
 * Starts a card-code charge when the submit button is tapped, unless AppUtils reports the tap as
 * too rapid.
 */
package com.torvano.benben380.fragment;

import android.view.View;

import com.torvano.benben380.utils.AppUtils;

class KamiChargeClickListener implements View.OnClickListener {
    final KamiChargeFragment outerFragment;

    KamiChargeClickListener(KamiChargeFragment kamiChargeFragment) {
        outerFragment=kamiChargeFragment;
    }

    @Override
    public void onClick(View v) {
        // 防止多次点击
        if (!AppUtils.isRapidClick()) {
            // The button is disabled before submitCharge so further taps are ignored while the
            // request runs. KamiChargeCallBack or DialogReenableListener turns it back on.
            outerFragment.submitButton.setEnabled(false);
            outerFragment.submitButton.setClickable(false);
            outerFragment.submitCharge();
        }
    }
}
