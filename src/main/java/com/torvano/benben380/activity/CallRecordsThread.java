/*
 * Worker thread that empties the application's contact list when one exists, then reloads contacts
 * through ContactUtils on this thread, with MainActivity as the context.
 */
package com.torvano.benben380.activity;

import com.torvano.benben380.application.BenBenApplication;
import com.torvano.benben380.utils.AppUtils;
import com.torvano.benben380.utils.ContactUtils;

class CallRecordsThread extends Thread {
	final MainActivity activity;

	CallRecordsThread(MainActivity activity) {
		this.activity = activity;
	}

	public void run() {
		// clearContacts runs only when getContactList returns a non-null list, so a first load
		// skips the clear.
		if (BenBenApplication.getInstance().getContactList() != null)
			BenBenApplication.getInstance().clearContacts();
		AppUtils.logDebug("--11==MainActivity==getCallRecords=");
		ContactUtils.getContacts(this.activity);
	}
}
