/*
 * Closes the AlertDialog it was given when its view is clicked. It is used for the cancel path of
 * a FriendsChildFragment dialog, and the fragment reference is kept but not read here.
 */
package com.torvano.benben380.fragment;

import android.app.AlertDialog;
import android.view.View;

class DialogDismissListener  implements View.OnClickListener {

    private final AlertDialog dialog;
    final FriendsChildFragment outerFragment;

    DialogDismissListener(FriendsChildFragment friendsChildFragment, AlertDialog dialog) {
        outerFragment=friendsChildFragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
