/*
 * Holds 185 int constants for color resources. Their values cover every number from 0x7f090000 to
 * 0x7f0900b8 exactly once, so no two names share an ID, but the declaration order does not follow
 * the values. Entries are grouped by name under the existing section comments while their IDs are
 * scattered; for example, top_bar_normal_bg holds the lowest value, 0x7f090000, yet it is declared
 * seventeenth. Anyone adding a color has to check the whole class, not just the neighbouring
 * lines, to avoid reusing a value; the first number past the current range is 0x7f0900b9.
 */
package com.torvano.benben380;

public final class R$color {
    /**
     * common_top_bar_blue is 0x02 in the low byte while the next name holds 0x01; together with
     * top_bar_normal_bg at 0x00, declared further down, these fill the first three IDs.
     */
    public static final int common_top_bar_blue = 0x7f090002;
    public static final int top_chatroom_title_color = 0x7f090001;
    /**
     * btn_login_normal through bottom_bar_normal_bg run consecutively from 0x03 to 0x10, one per
     * field.
     */
    public static final int btn_login_normal = 0x7f090003;
    public static final int btn_login_pressed = 0x7f090004;
    public static final int btn_logout_normal = 0x7f090005;
    public static final int btn_logout_pressed = 0x7f090006;
    public static final int btn_register_normal = 0x7f090007;
    public static final int btn_register_pressed = 0x7f090008;
    public static final int common_bottom_bar_normal_bg = 0x7f090009;
    public static final int common_bottom_bar_selected_bg = 0x7f09000a;
    public static final int common_botton_bar_blue = 0x7f09000b;
    public static final int common_bg = 0x7f09000c;
    public static final int btn_pressed_green_solid = 0x7f09000d;
    public static final int divider_list = 0x7f09000e;
    public static final int error_item_color = 0x7f09000f;
    public static final int bottom_bar_normal_bg = 0x7f090010;
    /**
     * top_bar_normal_bg takes 0x00, the lowest ID in the class, even though all sixteen fields
     * declared before it hold higher values.
     */
    public static final int top_bar_normal_bg = 0x7f090000;

    public static final int bottom_text_color_normal = 0x7f090011;

    public static final int btn_white_normal = 0x7f090012;

    public static final int btn_white_pressed = 0x7f090013;

    /**
     * btn_gray_normal is 0x16 and btn_gray_pressed is 0x18; the value between them, 0x17, belongs
     * to btn_gray_pressed_status, declared a few fields later.
     */
    public static final int btn_gray_normal = 0x7f090016;

    public static final int btn_gray_pressed = 0x7f090018;

    public static final int btn_blue_normal = 0x7f090019;

    public static final int btn_blue_pressed = 0x7f09001a;
    public static final int orange = 0x7f09001b;
    public static final int btn_gray_pressed_status = 0x7f090017;
    public static final int gray_pressed = 0x7f09001c;
    public static final int gray_normal = 0x7f09001d;
    /**
     * btn_green_noraml and btn_green_pressed fill 0x14 and 0x15, the two IDs between
     * btn_white_pressed at 0x13 and btn_gray_normal at 0x16.
     */
    public static final int btn_green_noraml = 0x7f090014;
    public static final int btn_green_pressed = 0x7f090015;
    /**
     * These four text-color names count downward: top unselected 0x44, top selected 0x43, bottom
     * unselected 0x42, bottom selected 0x41.
     */
    public static final int top_text_color_unselected = 0x7f090044;
    public static final int top_text_color_selected = 0x7f090043;
    public static final int bottom_text_color_unselected = 0x7f090042;
    public static final int bottom_text_color_selected = 0x7f090041;
    /**
     * The four holo names take 0x26 to 0x29 in field order.
     */
    public static final int holo_blue_bright = 0x7f090026;
    public static final int holo_green_light = 0x7f090027;
    public static final int holo_orange_light = 0x7f090028;
    public static final int holo_red_light = 0x7f090029;

    public static final int voip_interface_text_color = 0x7f090020;
    public static final int black_deep = 0x7f090021;
    /**
     * The two list_itease names take 0x24 and 0x25, above the two btn_answer IDs, 0x22 and 0x23,
     * that are declared below them.
     */
    public static final int list_itease_secondary_color = 0x7f090024;
    public static final int list_itease_primary_color = 0x7f090025;

    /**
     * btn_answer_normal is 0x23 and btn_answer_pressed is 0x22, one below it, which is the reverse
     * of their field order.
     */
    public static final int btn_answer_normal = 0x7f090023;
    public static final int btn_answer_pressed = 0x7f090022;
    /**
     * The two grid_state names fill 0x1e and 0x1f, between gray_normal at 0x1d and
     * voip_interface_text_color at 0x20.
     */
    public static final int grid_state_pressed = 0x7f09001e;
    public static final int grid_state_focused = 0x7f09001f;

    public static final int emojicon_tab_selected = 0x7f09002a;
    public static final int emojicon_tab_nomal = 0x7f09002b;
    public static final int btn_bg = 0x7f09002c;
    /**
     * black is 0x35, black2 0x36, grey 0x34 and light_green 0x33, so these four are out of field
     * order; red at 0x37 and white at 0x38 then continue upward.
     */
    public static final int black = 0x7f090035;
    public static final int black2 = 0x7f090036;
    public static final int grey = 0x7f090034;
    public static final int light_green = 0x7f090033;
    public static final int red = 0x7f090037;
    public static final int white = 0x7f090038;

    /**
     * From gray_font at 0x39 through titlelayout_bottom_color at 0x40, the IDs rise by one per
     * field.
     */
    public static final int gray_font = 0x7f090039;
    public static final int gray = 0x7f09003a;

    public static final int resetblue = 0x7f09003b;

    public static final int yellow = 0x7f09003c;

    public static final int titlelayout_color_black = 0x7f09003d;

    public static final int title_top_txt_color = 0x7f09003e;

    public static final int titlelayout_top_color = 0x7f09003f;

    public static final int titlelayout_bottom_color = 0x7f090040;

    /**
     * bottom_text_color jumps to 0x7f0900b6, near the top of the range, while the entries around
     * it sit between 0x40 and 0x45.
     */
    public static final int bottom_text_color = 0x7f0900b6;

    /**
     * statusbar_gray_color holds 0x45, one above top_text_color_unselected at 0x44.
     */
    public static final int statusbar_gray_color = 0x7f090045;

    /**
     * The userprofile IDs 0x50 to 0x52 and dialActivity_phoneshow_EditText_textColor at 0x53 are
     * consecutive; deep_gray and person_trans_bg below them step back to 0x4e and 0x4f.
     */
    public static final int userprofile_background = 0x7f090050;

    public static final int userprofile_exit_login_default = 0x7f090051;

    public static final int userprofile_exit_login_press = 0x7f090052;
    public static final int dialActivity_phoneshow_EditText_textColor = 0x7f090053;
    public static final int deep_gray = 0x7f09004e;
    public static final int person_trans_bg = 0x7f09004f;

    /**
     * This group fills 0x2d to 0x32: line is 0x2d and login_register_title_bg is 0x2e, while
     * forget_password through register_login_text take 0x2f to 0x32.
     */
    public static final int forget_password = 0x7f09002f;
    public static final int quick_register = 0x7f090030;
    public static final int registration_difficulties = 0x7f090031;
    public static final int register_login_text = 0x7f090032;
    public static final int login_register_title_bg = 0x7f09002e;
    public static final int line = 0x7f09002d;

    /**
     * btn_immediate_payment_pressed is 0x7f, one above btn_immediate_payment_default at 0x7e.
     */
    public static final int btn_immediate_payment_pressed = 0x7f09007f;
    public static final int btn_immediate_payment_default = 0x7f09007e;
    /**
     * The next eight names cover 0x46 to 0x4d in no steady order; for example, transparent_color
     * is 0x4a, tab_line_color is 0x4c and light_gray is 0x4d.
     */
    public static final int transparent_color = 0x7f09004a;
    public static final int tab_line_color = 0x7f09004c;
    public static final int light_gray = 0x7f09004d;
    public static final int common_line_color = 0x7f09004b;
    public static final int common_page_bg = 0x7f090046;
    public static final int title_belowline_View_background = 0x7f090049;
    public static final int main_bottom_navigation_bg = 0x7f090048;
    public static final int phone_tabbar_bg = 0x7f090047;

    /**
     * The three dialActivity names here hold 0x56, 0x54 and 0x55, so the first of them is the
     * highest.
     */
    public static final int dialActivity_phoneNumTextView_txt_textColor = 0x7f090056;
    public static final int dialActivity_keyboard_GridView_listSelector = 0x7f090054;
    public static final int dialActivity_phoneNameTextView_txt = 0x7f090055;

    /**
     * From this field at 0x57, the IDs rise by one per field through the addContact and
     * modify_the_background_wall names, ending at 0x6c.
     */
    public static final int addressBook_ListView_item_catalogTextView_textColor = 0x7f090057;
    public static final int addressBook_ListView_item_catalogTextView_background = 0x7f090058;
    public static final int addressBook_ListView_item_phoneNumber_TextView_background = 0x7f090059;
    public static final int phonefragmnet_tv_phonebook_color = 0x7f09005a;
    public static final int phonefragmnet_tv_dial_color = 0x7f09005b;
    public static final int phonefragmnet_text_phone_color = 0x7f09005c;
    public static final int phonefragmnet_text_time_color = 0x7f09005d;
    public static final int phonefragmnet_cirle_dialANDphonebook_background_color = 0x7f09005e;
    public static final int phonefragmnet_cirle_dialANDphonebook_yinying_color = 0x7f09005f;
    public static final int platformfragmnet_gridview_below_View_background = 0x7f090060;
    public static final int platformfragmnet_sysNotice_TextView_textColor = 0x7f090061;
    public static final int platformfragmnet_sysNotice_MarqueeTextView_txt_textColor = 0x7f090062;
    public static final int platformfragmnet_sysNotice_LinearLayout_below_View_background = 0x7f090063;
    public static final int platformfragmnet_gridview_item_TextView_txt_textColor = 0x7f090064;
    /**
     * 添加联系人
     */
    public static final int addContact_linearLayout_background = 0x7f090065;
    public static final int addContact_editText_textColorHint = 0x7f090066;
    public static final int addContact_nameTextView_txt_textColor = 0x7f090067;
    public static final int friends_underline_color_selected = 0x7f090068;
    public static final int friends_underline_color_unselected = 0x7f090069;
    public static final int modify_the_background_wall_line = 0x7f09006a;
    public static final int modify_the_background_wall_text = 0x7f09006b;
    public static final int modify_the_background_wall_text_title = 0x7f09006c;
    /**
     * person_scan jumps to 0xa0; from there the IDs climb by one to
     * extendActivity_crash_balance_rlLayout_background at 0xa6.
     */
    public static final int person_scan = 0x7f0900a0;
    public static final int location_down = 0x7f0900a1;
    public static final int friendsCircleActivity_list_item_user_profile_name = 0x7f0900a2;
    public static final int userProfile_ll_userLayout_LinearLayout_background = 0x7f0900a3;
    public static final int userProfile_item_view_line_color = 0x7f0900a4;
    public static final int extendActivity_title_belowline_View_background = 0x7f0900a5;
    public static final int extendActivity_crash_balance_rlLayout_background = 0x7f0900a6;
    /**
     * The three advanceActivity names hold 0xa9, 0xa8 and 0xaa, and the next two fields continue
     * at 0xab and 0xac.
     */
    public static final int advanceActivity_hint_llLayout_llLayout_TextView_textColor = 0x7f0900a9;
    public static final int advanceActivity_hint_llLayout_background_color = 0x7f0900a8;
    public static final int advanceActivity_hint_llLayout_TextView_textColor = 0x7f0900aa;
    public static final int addressBook_ListView_item_TextView_click2invite_textColor = 0x7f0900ab;
    public static final int InviteFriendsActivity_sms_content_TextView_txt_textColor = 0x7f0900ac;

    /**
     * smssdk_white at 0xad and smssdk_transparent at 0xaf skip over smssdk_gray_press at 0xae,
     * which is declared after them; 0xb0 to 0xb5 then follow in field order.
     */
    public static final int smssdk_white = 0x7f0900ad;
    public static final int smssdk_transparent = 0x7f0900af;

    public static final int smssdk_gray_press = 0x7f0900ae;
    public static final int smssdk_lv_tv_color = 0x7f0900b0;
    public static final int smssdk_lv_title_color = 0x7f0900b1;
    public static final int smssdk_lv_item_selector = 0x7f0900b2;
    public static final int smssdk_lv_item_divider = 0x7f0900b3;
    public static final int smssdk_black = 0x7f0900b4;
    public static final int smssdk_gray = 0x7f0900b5;
    /**
     * phone_charge_tabtext_selector at 0xb7 and selector_tabtext at 0xb8 are the two highest IDs;
     * 0xb6 is held by bottom_text_color, declared much earlier.
     */
    public static final int phone_charge_tabtext_selector = 0x7f0900b7;
    public static final int selector_tabtext = 0x7f0900b8;
    /**
     * The phonecharge pair holds 0x73 and 0x74, the six fields after it step back to 0x6d through
     * 0x72, and phone_shape_top_nav_solod_color then takes 0x75.
     */
    public static final int phonecharge_top_text_color_selected = 0x7f090073;
    public static final int phonecharge_top_text_color_unselected = 0x7f090074;
    public static final int translucent_background = 0x7f09006d;
    public static final int person_title_below_View_background = 0x7f09006e;
    public static final int person_balanceOrQrcodeOrShare_TextVeiw_txt_textColor = 0x7f09006f;
    public static final int person_balanceAndQrcodeAndShare_View_background = 0x7f090070;
    public static final int person_listView_item_desc_textColor = 0x7f090071;
    public static final int person_listView_item_rlLayout = 0x7f090072;
    public static final int phone_shape_top_nav_solod_color = 0x7f090075;

    /**
     * 登录
     */
    public static final int loginActivity_title_belowline_View_background = 0x7f090078;
    public static final int activity_login_register_btn_default = 0x7f090076;
    public static final int activity_login_register_btn_pressed = 0x7f090077;


    /**
     * 注册
     */
    public static final int registerActivity_title_belowline_View_background = 0x7f090079;
    public static final int aboutActivity_apkkouhao_TextView_txt_textColor = 0x7f09007a;
    public static final int aboutActivity_apkbanben_TextView_txt_textColor = 0x7f09007b;
    public static final int aboutActivity_txt_KachiCompany_TextView_textColor = 0x7f09007c;
    public static final int aboutActivity_txt_banquan_TextView_textColor = 0x7f09007d;

    /**
     * 签到
     */
    public static final int signActivity_txtView_txt_bonuGiven_color = 0x7f090080;
    public static final int signActivity_txtView_txt_day_color = 0x7f090081;
    public static final int signActivity_View_siginin_green_line_background_color = 0x7f090082;
    public static final int signActivity_txtView_txt_getcharge_textColor = 0x7f090083;
    public static final int signActivity_txtView_months_back_tips_txt_textcolor = 0x7f090084;
    public static final int signActivity_txtView_sign_tips_txt_textcolor = 0x7f090085;
    /**
     * 扫一扫
     */
    public static final int viewfinder_mask = 0x7f09009e;
    public static final int contents_text = 0x7f090086;
    /**
     * viewfinder_laser is 0x9c and viewfinder_frame is 0x9b, while viewfinder_laser_trs, declared
     * near the end of the section, takes 0x9d.
     */
    public static final int viewfinder_laser = 0x7f09009c;
    public static final int viewfinder_frame = 0x7f09009b;
    public static final int encode_view = 0x7f090087;
    public static final int help_button_view = 0x7f090088;
    public static final int help_view = 0x7f090089;
    /**
     * result_image_border is 0x8b and result_minor_text is 0x8c, while possible_result_points, one
     * field later, holds 0x8a.
     */
    public static final int result_image_border = 0x7f09008b;
    public static final int result_minor_text = 0x7f09008c;
    public static final int possible_result_points = 0x7f09008a;
    public static final int result_points = 0x7f09008d;
    public static final int result_text = 0x7f09008e;
    public static final int result_view = 0x7f09008f;
    public static final int sbc_header_text = 0x7f090090;
    public static final int sbc_header_view = 0x7f090091;

    /**
     * sbc_layout_view is 0x93 and sbc_list_item is 0x92, the reverse of their field order.
     */
    public static final int sbc_layout_view = 0x7f090093;
    public static final int sbc_list_item = 0x7f090092;
    public static final int sbc_page_number_text = 0x7f090094;
    public static final int sbc_snippet_text = 0x7f090095;
    public static final int share_text = 0x7f090096;

    public static final int share_view = 0x7f090097;
    /**
     * status_text is 0x99 and status_view is 0x98, again one below the field before it.
     */
    public static final int status_text = 0x7f090099;
    public static final int status_view = 0x7f090098;
    public static final int transparent = 0x7f09009a;
    public static final int viewfinder_laser_trs = 0x7f09009d;
    /**
     * popupwindow holds 0x9f, the top of the range this section uses.
     */
    public static final int popupwindow = 0x7f09009f;

    /**
     * comment fills 0xa7, the one value left between
     * extendActivity_crash_balance_rlLayout_background at 0xa6 and
     * advanceActivity_hint_llLayout_background_color at 0xa8.
     */
    public static final int comment = 0x7f0900a7;

}
