/*
 * Publishes integer style resource ids as mutable static fields, capitalised names first since
 * uppercase letters sort before lowercase in ASCII.
 */
package com.priratra.globallibs;

public abstract class R$style {

    public static int BaseBottomSheet = 2131886379;

    public static int BottomDialog = 2131886381;

    public static int DialogAnimation = 2131886386;

    public static int FilePickerDialog = 2131886390;

    public static int FullScreenDialog = 2131886391;

    public static int MyDialog = 2131886425;

    public static int PhoneLoginDialog = 2131886426;

    /**
     * This style id differs from R$layout.dialog_top_tip, which holds 2131427459.
     */
    public static int dialog_top_tip = 2131887355;

    public static int dialog_top_tip_anim = 2131887356;

    public static int full_screen_dialog = 2131887357;

    public static int loading_dialog = 2131887358;
}
