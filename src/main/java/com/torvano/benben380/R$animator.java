/*
 * Holds the single animator resource ID, 0x7f050000, as a compile-time constant.
 */
package com.torvano.benben380;

public final class R$animator {
    public static final int animation = 0x7f050000;
}
