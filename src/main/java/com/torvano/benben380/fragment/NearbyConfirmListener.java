/*
 * Confirm button of the people-nearby tip dialog shown by FriendsChildFragment. It closes the
 * dialog and, when the "don't remind" checkbox is ticked, stores that choice in userSession. It
 * then opens PeopleNearbyActivity in either case.
 */
package com.torvano.benben380.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.torvano.benben380.activity.PeopleNearbyActivity;

class NearbyConfirmListener  implements View.OnClickListener {
    private final AlertDialog dialog;
    private final CheckBox checkBox;
    final FriendsChildFragment outerFragment;

    NearbyConfirmListener(FriendsChildFragment friendsChildFragment, AlertDialog dialog, CheckBox checkBox) {
        outerFragment=friendsChildFragment;
        this.dialog = dialog;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        //判断是否点击不再提醒
        if (checkBox.isChecked()) {
            // Once this flag is stored, FriendsChildClickListener opens PeopleNearbyActivity
            // directly and no longer shows the dialog.
            outerFragment.userSession.setNearbyTipDisabled(true);
        }
        outerFragment.startActivity(new Intent(outerFragment.getActivity(), PeopleNearbyActivity.class));
    }
}
