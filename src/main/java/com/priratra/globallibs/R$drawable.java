/*
 * Publishes integer drawable resource ids as public static fields; each value is larger than the
 * one before, following the ASCII order of the names.
 */
package com.priratra.globallibs;

public abstract class R$drawable {

    /**
     * Fields are not final, so they are not compile-time constants and cannot serve as case labels
     * in a switch.
     */
    public static int btn_add_attach = 2131165377;

    public static int btn_bg_bule = 2131165379;

    public static int btn_login = 2131165388;

    public static int btn_login_grey = 2131165390;

    public static int btn_shape_gray = 2131165397;

    public static int btn_shape_orange = 2131165398;

    public static int file_icon_aac = 2131165464;

    public static int file_icon_doc = 2131165466;

    public static int file_icon_excel = 2131165467;

    public static int file_icon_m4a = 2131165468;

    public static int file_icon_mp3 = 2131165469;

    public static int file_icon_pdf = 2131165470;

    public static int file_icon_ppt = 2131165471;

    /**
     * file_icon_unknown (2131165473) sorts before file_icon_unkowm_voice (2131165474) because 'n'
     * precedes 'o'; look the second one up exactly as spelled.
     */
    public static int file_icon_unknown = 2131165473;

    public static int file_icon_unkowm_voice = 2131165474;

    public static int file_icon_wav = 2131165475;

    public static int filepicker_publicicon = 2131165478;

    public static int filepicker_qqicon = 2131165479;

    public static int filepicker_type_bg = 2131165487;

    public static int filepicker_type_bg_low = 2131165488;

    public static int filepicker_wxicon = 2131165490;

    public static int scopestoragedialog_btn_close = 2131165738;

    public static int scopestoragedialog_btn_open = 2131165739;

    public static int selected = 2131165742;

    public static int unselected = 2131165758;
}
