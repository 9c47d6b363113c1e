/*
 * Forwards a SwipeRefreshLayout pull-down gesture to the owning AddressBookFragment2, whose
 * reload() performs the actual refresh.
 */
package com.torvano.benben380.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class AddressBookRefreshListener  implements SwipeRefreshLayout.OnRefreshListener {
    final AddressBookFragment2 outerFragment;

    AddressBookRefreshListener(AddressBookFragment2 addressBookFragment2) {
        outerFragment=addressBookFragment2;
    }

    @Override
    public void onRefresh() {
        outerFragment.reload();
    }
}
