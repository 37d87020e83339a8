/*
 * Publishes three integer dimension resource ids as mutable static fields.
 */
package com.priratra.globallibs;

public abstract class R$dimen {

    public static int dp_1 = 2131099798;

    public static int dp_15 = 2131099854;

    public static int dp_70 = 2131100139;
}
