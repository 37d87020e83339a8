/*
 * Holds the single Alpha_0 identifier as a non-final static int.
 */
package com.velritec.ppt2;

public abstract class R$color {
    public static int Alpha_0 = 2131034112;
}
