/*
 * Holds one int constant per animation resource name. The 34 values run from 0x7f040000 to
 * 0x7f040021 with no gaps or repeats, numbered in the same order as the names, which are sorted
 * alphabetically. All fields are compile-time constants, so Java copies their values into any
 * class that reads them, and a changed value only reaches code compiled against the new class.
 */
package com.torvano.benben380;

public final class R$anim {
    public static final int activity_alpha = 0x7f040000;
    public static final int activity_close = 0x7f040001;
    public static final int activity_open = 0x7f040002;
    public static final int dialog_enter = 0x7f040003;
    public static final int dialog_exit = 0x7f040004;
    public static final int fade_in = 0x7f040005;
    /**
     * fade_ins sorts between fade_in and fade_out, so it holds 0x7f040006, one above fade_in and
     * one below fade_out; each ID here equals 0x7f040000 plus the name's zero-based alphabetical
     * position.
     */
    public static final int fade_ins = 0x7f040006;
    public static final int fade_out = 0x7f040007;
    public static final int head_in = 0x7f040008;
    public static final int head_out = 0x7f040009;
    public static final int hold = 0x7f04000a;
    public static final int list_anim_layout = 0x7f04000b;
    public static final int loading = 0x7f04000c;
    public static final int push_bottom_in = 0x7f04000d;
    public static final int push_bottom_in_2 = 0x7f04000e;
    public static final int push_bottom_out = 0x7f04000f;
    public static final int push_top_in = 0x7f040010;
    public static final int push_top_in2 = 0x7f040011;
    public static final int push_top_out = 0x7f040012;
    public static final int push_top_out2 = 0x7f040013;
    public static final int push_up_out = 0x7f040014;
    public static final int reverse_anim = 0x7f040015;
    public static final int rotate_dialog = 0x7f040016;
    public static final int rotating = 0x7f040017;
    public static final int sigin_rule_pop_in = 0x7f040018;
    public static final int sigin_rule_pop_out = 0x7f040019;
    public static final int slide_in_from_left = 0x7f04001a;
    public static final int slide_in_from_right = 0x7f04001b;
    public static final int slide_out_to_left = 0x7f04001c;
    public static final int slide_out_to_right = 0x7f04001d;
    public static final int slide_right = 0x7f04001e;
    public static final int translate_userprofile = 0x7f04001f;
    public static final int voice_from_icon = 0x7f040020;
    /**
     * voice_to_icon is the last entry at 0x7f040021, so the class holds 0x21 + 1 = 34 IDs.
     */
    public static final int voice_to_icon = 0x7f040021;
}
