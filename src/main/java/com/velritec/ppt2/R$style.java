/*
 * Holds the single VipDialog identifier as a non-final static int.
 */
package com.velritec.ppt2;

public abstract class R$style {
    public static int VipDialog = 2131886939;
}
