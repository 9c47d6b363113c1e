/*
 * Orders contacts for the no-checkbox picker by initial letter, and by nickname within the same
 * letter. Users filed under "#" go after all lettered users.
 */
package com.torvano.benben380.activity;

import android.text.TextUtils;

import com.easemob.easeui.domain.EaseUser;

import java.util.Comparator;

class EaseUserComparator implements Comparator {
    final PickContactNoCheckboxActivity pickContactNoCheckboxActivity;

    EaseUserComparator(PickContactNoCheckboxActivity pickContactNoCheckboxActivity) {
        this.pickContactNoCheckboxActivity = pickContactNoCheckboxActivity;
    }

    public int compare(Object user1, Object user2) {
        return compareUsers((EaseUser) user1, (EaseUser) user2);
    }

    public int compareUsers(EaseUser user1, EaseUser user2) {
        // A null on either side compares as equal.
        if (user1 == null || user2 == null) {
            return 0;
        }
        // Same non-empty initial: the nicknames decide. For example, two "A" users named "Amy" and
        // "Al" give "Amy".compareTo("Al") > 0, so Al comes first. getNick must not be null here.
        if (!TextUtils.isEmpty(user1.getInitialLetter()) && user1.getInitialLetter().equals(user2.getInitialLetter())) {
            return user1.getNick().compareTo(user2.getNick());
        }
        // "#" sorts last: "#" against "A" returns 1, and "A" against "#" returns -1.
        if ("#".equals(user1.getInitialLetter())) {
            return 1;
        }
        if ("#".equals(user2.getInitialLetter())) {
            return -1;
        }
        String init1 = user1.getInitialLetter();
        String init2 = user2.getInitialLetter();
        // Different letters compare as strings, so "B" against "A" is positive. An empty first
        // initial returns 0 against anything.
        if (!TextUtils.isEmpty(init1)) {
            return init1.compareTo(init2);
        }
        return 0;
    }
}
