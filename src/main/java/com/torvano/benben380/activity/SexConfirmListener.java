/*
 * Returns the chosen sex to the caller as the "sex" extra with RESULT_OK and closes the screen.
 */
package com.torvano.benben380.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

class SexConfirmListener implements View.OnClickListener {

    final SexSettingActivity activity;

    SexConfirmListener(SexSettingActivity activity) {
        this.activity =activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // Falls back to the activity's sexSetting when nothing was picked, including when the
        // value is the literal text "null", so the extra is filled either way.
        if (!TextUtils.isEmpty(activity.selectedSex)&&(!"null".equals(activity.selectedSex))) {
            intent.putExtra("sex", activity.selectedSex);
        } else {
            intent.putExtra("sex", activity.sexSetting);
        }
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
