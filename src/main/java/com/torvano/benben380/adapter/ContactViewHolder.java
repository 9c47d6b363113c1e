/*
 * Holds the child views of a contact row so recycled rows skip the lookups.
 */
package com.torvano.benben380.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ContactViewHolder {
    TextView nameText;
    TextView letterText;
    TextView phoneText;
    TextView inviteButton;
    ImageView registeredIcon;
}
