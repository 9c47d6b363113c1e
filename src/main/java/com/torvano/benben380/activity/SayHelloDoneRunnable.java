/*
 * Runs after a greeting has been sent. It dismisses the progress dialog of the activity reached
 * through the owner chain and shows a success toast. Only when the chat fragment's static name
 * view exists does it show the waiting text, hide the invite button and record issayhello as 2.
 */
package com.torvano.benben380.activity;

import android.view.View;
import android.widget.Toast;

import com.torvano.benben380.R;
import com.torvano.benben380.fragment.ChatFragment;

class SayHelloDoneRunnable implements Runnable {

    final AddContactRunnable owner;

    SayHelloDoneRunnable(AddContactRunnable owner) {
        this.owner =owner;
    }

    @Override
    public void run() {
        owner.owner.activity.progressDialog.dismiss();
        String s = owner.owner.activity.getResources().getString(R.string.send_successful);
        Toast.makeText(owner.owner.activity.getApplicationContext(), s, Toast.LENGTH_LONG).show();
        if (ChatFragment.nameView != null) {
            ChatFragment.nameView.setText(R.string.notifywiting);
            ChatFragment.inviteButton.setVisibility(View.GONE);
            //已打招呼
            owner.owner.activity.sayHelloPrefs.edit().putInt("issayhello", 2).commit();
        }
    }
}
