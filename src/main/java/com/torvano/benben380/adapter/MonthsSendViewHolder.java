/*
 * Keeps the refund TextView of a row so it is looked up once.
 */
package com.torvano.benben380.adapter;

import android.widget.TextView;

class MonthsSendViewHolder {
    TextView refundText;
    final MonthsSendAdapter owner;

    MonthsSendViewHolder(MonthsSendAdapter owner) {
        this.owner = owner;
    }
}
