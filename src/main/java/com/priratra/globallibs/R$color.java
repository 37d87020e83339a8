/*
 * Publishes one integer color resource id in a mutable static field.
 */
package com.priratra.globallibs;

public abstract class R$color {

    public static int white = 2131035198;
}
