/*
 * Copies the dialog's typed text into the activity's searchText, then starts a background thread
 * running AddContactRunnable and closes the dialog.
 */
package com.torvano.benben380.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

class AddContactClickListener implements View.OnClickListener {
    private final EditText input;
    private final AlertDialog dialog;
    final AddContactActivity activity;

    AddContactClickListener(AddContactActivity activity, EditText input, AlertDialog dialog) {
        this.activity = activity;
        this.input = input;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        // searchText is assigned before the thread starts, so it already holds this input when
        // AddContactRunnable runs.
        activity.searchText = input.getText().toString();
        new Thread(new AddContactRunnable(this)).start();
        dialog.dismiss();
    }
}
