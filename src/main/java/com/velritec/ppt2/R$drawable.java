/*
 * Maps each named drawable entry to an int, with values rising from ai_ppt_icon_add_below to
 * vip_banner2. The fields are static but not final, so they are not compile-time constants.
 * Readers get the value current at run time, and the fields cannot serve as switch case labels.
 */
package com.velritec.ppt2;

public abstract class R$drawable {
    public static int ai_ppt_icon_add_below = 2131165305;
    public static int ai_ppt_icon_delete_blue = 2131165308;
    public static int def_user_head = 2131165432;
    public static int doclist_icon_excel = 2131165450;
    public static int doclist_icon_help = 2131165451;
    public static int doclist_icon_img = 2131165452;
    public static int doclist_icon_pdf = 2131165453;
    public static int doclist_icon_ppt = 2131165454;
    public static int doclist_icon_txt = 2131165455;
    public static int doclist_icon_word = 2131165456;
    public static int guide_1 = 2131165495;
    public static int guide_2 = 2131165496;
    public static int guide_3 = 2131165497;
    public static int icon_pdf = 2131165535;
    public static int icon_txt = 2131165540;
    public static int icon_word = 2131165541;
    public static int vip_banner1 = 2131165771;
    public static int vip_banner2 = 2131165772;
}
