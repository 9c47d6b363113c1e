/*
 * On confirm, returns the trimmed residence text to the caller as the "residence" extra with
 * RESULT_OK and closes the screen. An empty field still returns an empty string.
 */
package com.torvano.benben380.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class ResidenceConfirmListener implements View.OnClickListener {

    final ResidenceSettingActivity activity;

    ResidenceConfirmListener(ResidenceSettingActivity activity) {
        this.activity =activity;
    }

    @Override
    public void onClick(View v) {
        String residence = activity.residenceEdit.getText().toString().trim();
        Intent intent = new Intent();
        intent.putExtra("residence", residence);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
