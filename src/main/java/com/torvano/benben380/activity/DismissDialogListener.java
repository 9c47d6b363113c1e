/*
 * View click listener bound to one AlertDialog when it is built; a click on the view it is
 * attached to dismisses that dialog.
 */
package com.torvano.benben380.activity;

import android.app.AlertDialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
    private final AlertDialog dialog;
    final AddContactActivity activity;

    DismissDialogListener(AddContactActivity addContactActivity, AlertDialog alertDialog) {
        this.activity = addContactActivity;
        this.dialog = alertDialog;
    }

    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
