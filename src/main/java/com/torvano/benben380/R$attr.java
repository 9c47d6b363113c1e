/*
 * Holds 82 int constants for attribute resources, numbered 0x7f010000 to 0x7f010051 in exactly the
 * order they are declared, so each value is 0x7f010000 plus the field's zero-based position in the
 * class. Unlike R$anim, the order is not alphabetical: related names sit together, such as the
 * msgList, cvsList and ctsList groups, the titleBar and switch groups, and the long run of
 * page-indicator names from vpiCirclePageIndicatorStyle onward. All fields are compile-time
 * constants, so a changed value only reaches code compiled against the new class.
 */
package com.torvano.benben380;

public final class R$attr {
    /**
     * The first four IDs, 0x00 to 0x03 in the low byte, belong to the msgList names; the cvsList
     * group follows at 0x04 through 0x09 and the ctsList group at 0x0a through 0x0e.
     */
    public static final int msgListMyBubbleBackground = 0x7f010000;
    public static final int msgListOtherBubbleBackground = 0x7f010001;
    public static final int msgListShowUserAvatar = 0x7f010002;
    public static final int msgListShowUserNick = 0x7f010003;
    public static final int cvsListPrimaryTextColor = 0x7f010004;
    public static final int cvsListSecondaryTextColor = 0x7f010005;
    public static final int cvsListTimeTextColor = 0x7f010006;
    public static final int cvsListPrimaryTextSize = 0x7f010007;
    public static final int cvsListSecondaryTextSize = 0x7f010008;
    public static final int cvsListTimeTextSize = 0x7f010009;
    public static final int ctsListPrimaryTextColor = 0x7f01000a;
    public static final int ctsListPrimaryTextSize = 0x7f01000b;
    public static final int ctsListShowSiderBar = 0x7f01000c;
    public static final int ctsListInitialLetterBg = 0x7f01000d;
    public static final int ctsListInitialLetterColor = 0x7f01000e;
    /**
     * bigEmojiconRows takes 0x7f01000f, the sixteenth slot, because fifteen IDs precede it in
     * declaration order.
     */
    public static final int bigEmojiconRows = 0x7f01000f;
    public static final int emojiconColumns = 0x7f010010;
    public static final int numColumns = 0x7f010011;
    /**
     * The titleBar group spans 0x12 to 0x15, and the switch group right after it spans 0x16 to
     * 0x18.
     */
    public static final int titleBarTitle = 0x7f010012;
    public static final int titleBarLeftImage = 0x7f010013;
    public static final int titleBarRightImage = 0x7f010014;
    public static final int titleBarBackground = 0x7f010015;
    public static final int switchOpenImage = 0x7f010016;
    public static final int switchCloseImage = 0x7f010017;
    public static final int switchStatus = 0x7f010018;
    /**
     * The three border names hold 0x19, 0x1a and 0x1b, and the app, action and title names after
     * them continue from 0x1c without a gap.
     */
    public static final int border_width = 0x7f010019;
    public static final int border_color = 0x7f01001a;
    public static final int border_overlay = 0x7f01001b;
    public static final int appBackground = 0x7f01001c;
    public static final int actionBtnBackground = 0x7f01001d;
    public static final int actionTextBackground = 0x7f01001e;
    public static final int actionTextColor = 0x7f01001f;
    public static final int titleTextColor = 0x7f010020;
    public static final int checkBoxButton = 0x7f010021;
    public static final int buttonSelector = 0x7f010022;
    public static final int colorBottomMenuSelector = 0x7f010023;
    public static final int drawableTopHome = 0x7f010024;
    public static final int drawableTopMesage = 0x7f010025;
    public static final int drawableTopContact = 0x7f010026;
    public static final int drawableTopSetting = 0x7f010027;
    public static final int drawableBottomMenuBackground = 0x7f010028;
    public static final int textButtomMenuContacts = 0x7f010029;
    public static final int meetlistlineColor = 0x7f01002a;
    public static final int chatSendButtonBackground = 0x7f01002b;
    /**
     * editTextStyle and the three textAppearance names hold plain consecutive IDs from 0x2c to
     * 0x2f, exactly like every other entry in the class.
     */
    public static final int editTextStyle = 0x7f01002c;
    public static final int textAppearanceLarge = 0x7f01002d;
    public static final int textAppearanceMedium = 0x7f01002e;
    public static final int textAppearanceSmall = 0x7f01002f;
    public static final int trimLength = 0x7f010030;
    public static final int contactItemImage = 0x7f010031;
    public static final int contactItemName = 0x7f010032;
    /**
     * The six vpi style IDs run from 0x33 to 0x38; the names after them, from centered at 0x39
     * through fadeLength at 0x51, carry no per-indicator prefix and are declared once each.
     */
    public static final int vpiCirclePageIndicatorStyle = 0x7f010033;
    public static final int vpiIconPageIndicatorStyle = 0x7f010034;
    public static final int vpiLinePageIndicatorStyle = 0x7f010035;
    public static final int vpiTitlePageIndicatorStyle = 0x7f010036;
    public static final int vpiTabPageIndicatorStyle = 0x7f010037;
    public static final int vpiUnderlinePageIndicatorStyle = 0x7f010038;
    public static final int centered = 0x7f010039;
    public static final int selectedColor = 0x7f01003a;
    public static final int strokeWidth = 0x7f01003b;
    public static final int unselectedColor = 0x7f01003c;
    public static final int fillColor = 0x7f01003d;
    public static final int pageColor = 0x7f01003e;
    public static final int radius = 0x7f01003f;
    /**
     * snap holds 0x7f010040, which is 64 above the first ID, matching its position as the
     * sixty-fifth field.
     */
    public static final int snap = 0x7f010040;
    public static final int strokeColor = 0x7f010041;
    public static final int lineWidth = 0x7f010042;
    public static final int gapWidth = 0x7f010043;
    public static final int clipPadding = 0x7f010044;
    public static final int footerColor = 0x7f010045;
    public static final int footerLineHeight = 0x7f010046;
    public static final int footerIndicatorStyle = 0x7f010047;
    public static final int footerIndicatorHeight = 0x7f010048;
    public static final int footerIndicatorUnderlinePadding = 0x7f010049;
    public static final int footerPadding = 0x7f01004a;
    public static final int linePosition = 0x7f01004b;
    public static final int selectedBold = 0x7f01004c;
    public static final int titlePadding = 0x7f01004d;
    public static final int topPadding = 0x7f01004e;
    public static final int fades = 0x7f01004f;
    public static final int fadeDelay = 0x7f010050;
    /**
     * fadeLength is the last ID, 0x7f010051, which is 81 above the first and matches the count of
     * 82 fields.
     */
    public static final int fadeLength = 0x7f010051;
}
