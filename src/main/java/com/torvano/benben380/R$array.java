/*
 * Holds 26 int constants for array resources, one per letter from a to z, with values 0x7f070000
 * to 0x7f070019 in letter order. The low byte equals the letter's zero-based position in the
 * alphabet, so group_a is 0x00 and group_z is 0x19, which is 25.
 */
package com.torvano.benben380;

public final class R$array {
    public static final int smssdk_country_group_a = 0x7f070000;
    public static final int smssdk_country_group_b = 0x7f070001;
    public static final int smssdk_country_group_c = 0x7f070002;
    public static final int smssdk_country_group_d = 0x7f070003;
    public static final int smssdk_country_group_e = 0x7f070004;
    public static final int smssdk_country_group_f = 0x7f070005;
    public static final int smssdk_country_group_g = 0x7f070006;
    public static final int smssdk_country_group_h = 0x7f070007;
    public static final int smssdk_country_group_i = 0x7f070008;
    public static final int smssdk_country_group_j = 0x7f070009;
    /**
     * group_k is the eleventh letter, so its value is 0x7f070000 + 10 = 0x7f07000a; k is the first
     * letter whose ID ends in a hex letter, because j still takes 0x09.
     */
    public static final int smssdk_country_group_k = 0x7f07000a;
    public static final int smssdk_country_group_l = 0x7f07000b;
    public static final int smssdk_country_group_m = 0x7f07000c;
    public static final int smssdk_country_group_n = 0x7f07000d;
    public static final int smssdk_country_group_o = 0x7f07000e;
    public static final int smssdk_country_group_p = 0x7f07000f;
    public static final int smssdk_country_group_q = 0x7f070010;
    public static final int smssdk_country_group_r = 0x7f070011;
    public static final int smssdk_country_group_s = 0x7f070012;
    public static final int smssdk_country_group_t = 0x7f070013;
    public static final int smssdk_country_group_u = 0x7f070014;
    public static final int smssdk_country_group_v = 0x7f070015;
    public static final int smssdk_country_group_w = 0x7f070016;
    public static final int smssdk_country_group_x = 0x7f070017;
    public static final int smssdk_country_group_y = 0x7f070018;
    /**
     * group_z closes the run at 0x7f070019, 25 above group_a, and no value in the run is skipped
     * or used twice.
     */
    public static final int smssdk_country_group_z = 0x7f070019;
}
