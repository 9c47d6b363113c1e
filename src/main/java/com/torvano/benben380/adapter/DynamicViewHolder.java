/*
 * Keeps four text views of a row so a recycled row skips the lookups.
 */
package com.torvano.benben380.adapter;

import android.widget.TextView;

public class DynamicViewHolder {
     TextView nameText;
     TextView timeText;
     TextView contentText;
     TextView replyText;

}
