/*
 * Toggles the address-book button on the floating call view. A second press only clears the
 * button's selection and label colour. Turning it on also opens AddressBookActivity from the
 * receiver's static context.
 */
package com.torvano.benben380.receiver;

import android.content.Intent;
import android.view.View;

import com.torvano.benben380.activity.AddressBookActivity;

class AddressBookToggleListener implements View.OnClickListener {
    final CallPhoneReceiver callReceiver;

    AddressBookToggleListener(CallPhoneReceiver callReceiver) {
        this.callReceiver = callReceiver;
    }

    @Override
    public void onClick(View v) {
        // addressBookOn is the only record of the toggle state; each branch sets the button's
        // selected flag and the label colour to match it.
        if (this.callReceiver.addressBookOn) {
            this.callReceiver.addressBookButton.setSelected(false);
            this.callReceiver.addressBookOn = false;
            this.callReceiver.addressBookLabel.setTextColor(-1);
            return;
        }
        this.callReceiver.addressBookButton.setSelected(true);
        this.callReceiver.addressBookOn = true;
        this.callReceiver.addressBookLabel.setTextColor(CallPhoneReceiver.context.getResources().getColor(2131296323));
        Intent intent = new Intent(CallPhoneReceiver.context, AddressBookActivity.class);
        intent.addFlags(268435456);
        CallPhoneReceiver.context.startActivity(intent);
    }
}
