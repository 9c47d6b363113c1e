/*
 * Checks the state field i of an a_2 reader, moves it to its next value, and throws
 * IllegalStateException for any value it doesn't accept. A static block first builds four message
 * fragments into z by XOR-ing each character with a key that depends on its position. The method
 * places those fragments between values read from the reader. For an h reader, the method only
 * calls its o method.
 */
package com.google.gson.jpush.b;

import com.google.gson.jpush.internal.a.h;
import com.google.gson.jpush.internal.u;

final class b_2 extends u {
    /**
     * Four message fragments, assigned once at the end of the static block and read only when the
     * exception text is built.
     */
    private static final String[] z;

    // decodes the message fragments used in the error text
    static {
        // Each pass of the decode loop turns source into one string and stores it in values[slot].
        // state starts at -1 and the switch steps it through 0, 1 and 2, so slots 0 to 3 fill in
        // order before z is assigned and the loop exits.
        String[] values = new String[4];
        String source = "";
        int state = -1;
        String[] table = values;
        int slot = 0;
        decode:
        while (true) {
            char[] chars = source.toCharArray();
            int length = chars.length;
            int pos;
            int decoded;
            if (length <= 1) {
                pos = 0;
                decoded = 0;
            } else {
                pos = 0;
                decoded = 1;
            }
            while (true) {
                if (decoded == 0) {
                    int current = pos;
                    char[] buffer = chars;
                    while (true) {
                        char c = buffer[pos];
                        int key;
                        // The key depends on the character's index modulo 5; for example, index 7
                        // gives 7 % 5 = 2, which selects key 76.
                        switch (current % 5) {
                            case 0:
                                key = 27;
                                break;
                            case 1:
                                key = 32;
                                break;
                            case 2:
                                key = 76;
                                break;
                            case 3:
                                key = 35;
                                break;
                            default:
                                key = 44;
                                break;
                        }
                        buffer[pos] = (char) (key ^ c);
                        // Each round handles one character. Setting decoded = 1 sends control to
                        // the length check, which either finishes the string or clears decoded so
                        // the next index is XOR-ed.
                        pos = current + 1;
                        if (length != 0) {
                            break;
                        }
                        buffer = chars;
                        current = pos;
                        pos = length;
                    }
                    decoded = 1;
                    continue;
                }
                if (length <= pos) {
                    // intern() makes equal fragments share one String instance.
                    String value = new String(chars).intern();
                    switch (state) {
                        case 0:
                            values[slot] = value;
                            source = "";
                            slot = 2;
                            values = table;
                            state = 1;
                            continue decode;
                        case 1:
                            values[slot] = value;
                            slot = 3;
                            values = table;
                            source = "";
                            state = 2;
                            continue decode;
                        case 2:
                            values[slot] = value;
                            z = table;
                            break decode;
                        default:
                            values[slot] = value;
                            source = "";
                            slot = 1;
                            values = table;
                            state = 0;
                            continue decode;
                    }
                }
                decoded = 0;
            }
        }
    }

    @Override
    public final void a(final a_2 reader) {
        if (reader instanceof h) {
            ((h)reader).o();
        }
        else {
            // A zero in i is replaced by the result of a_2.access$2700 before the checks, and only
            // the local copy is compared.
            int i = reader.i;
            if (i == 0) {
                i = a_2.access$2700(reader);
            }
            // Only 13, 12 and 14 are accepted; they become 9, 8 and 10 in reader.i, and every
            // other value falls through to the exception.
            if (i == 13) {
                reader.i = 9;
                return;
            }
            if (i == 12) {
                reader.i = 8;
                return;
            }
            if (i == 14) {
                reader.i = 10;
                return;
            }
            // The message puts z[2], z[0], z[1] and z[3] between the results of f, access$2800, u
            // and q, called on the reader in that order.
            throw new IllegalStateException(new StringBuilder(z[2]).append(reader.f()).append(z[0]).append(a_2.access$2800(reader)).append(z[1]).append(reader.u()).append(z[3]).append(reader.q()).toString());
        }
    }
}
