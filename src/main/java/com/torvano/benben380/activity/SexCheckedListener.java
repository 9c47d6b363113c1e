/*
 * Records the sex chosen in the radio group as a Chinese word in the activity's selectedSex. A
 * checked id other than the two buttons leaves the previous value unchanged.
 */
package com.torvano.benben380.activity;

import android.widget.RadioGroup;

import com.torvano.benben380.R;

class SexCheckedListener implements RadioGroup.OnCheckedChangeListener {

    final SexSettingActivity activity;

    SexCheckedListener(SexSettingActivity activity) {
        this.activity =activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.m_rb:
                activity.selectedSex = "男";
                break;
            case R.id.f_rb:
                activity.selectedSex = "女";
                break;

        }
    }
}
