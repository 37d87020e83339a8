/*
 * guide_msg_1 to guide_msg_3 take the values 2131820977 to 2131820979, and guide_title_1 to
 * guide_title_3 take the next three values.
 */
package com.velritec.ppt2;

public abstract class R$string {
    public static int guide_msg_1 = 2131820977;
    public static int guide_msg_2 = 2131820978;
    public static int guide_msg_3 = 2131820979;
    public static int guide_title_1 = 2131820980;
    public static int guide_title_2 = 2131820981;
    public static int guide_title_3 = 2131820982;
}
