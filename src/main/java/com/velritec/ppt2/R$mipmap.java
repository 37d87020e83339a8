/*
 * Holds the single ic_launcher identifier as a non-final static int.
 */
package com.velritec.ppt2;

public abstract class R$mipmap {
    public static int ic_launcher = 2131558400;
}
