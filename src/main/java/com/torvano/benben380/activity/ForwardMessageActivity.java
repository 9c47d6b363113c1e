/*
 * Picks the contact a message will be forwarded to. onCreate keeps the "forward_msg_id" extra, and
 * selectContact stores the chosen user and shows a confirmation dialog, with the user's nick
 * formatted into its text. The dialog hands its result to ForwardMessageDialogCallback.
 */
package com.torvano.benben380.activity;

import android.os.Bundle;

import com.easemob.easeui.domain.EaseUser;
import com.easemob.easeui.widget.EaseAlertDialog;

public class ForwardMessageActivity extends PickContactNoCheckboxActivity {

    String forwardMsgId;
    EaseUser selectedUser;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        forwardMsgId = getIntent().getStringExtra("forward_msg_id");
    }

    @Override
    protected void selectContact(int position) {
        selectedUser = adapter.getItem(position);
        new EaseAlertDialog(this, null, getString(2131230870, selectedUser.getNick()), null, new ForwardMessageDialogCallback(this), true).show();
    }

}
