/*
 * Keeps OnlineChargeFragment.payAmount equal to the trimmed text of its amount field after every
 * edit.
 */
package com.torvano.benben380.fragment;

import android.text.Editable;
import android.text.TextWatcher;

class OnlineChargeTextWatcher implements TextWatcher
{
    final OnlineChargeFragment outerFragment;

    OnlineChargeTextWatcher(OnlineChargeFragment onlineChargeFragment)
    {
        outerFragment = onlineChargeFragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {

    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {

    }


    @Override
    public void afterTextChanged(Editable s)
    {
        // The value is read again from amountInput rather than from s, and trimmed; for example, "
        // 50 " is stored as "50".
        outerFragment.payAmount = outerFragment.amountInput.getText().toString().trim();
    }

}
