/*
 * Holds the two-element UserFunctionItem array and two index fields into it.
 */
package com.velritec.ppt2;

public abstract class R$styleable {
    public static int[] UserFunctionItem = {2130903691, 2130904391};
    /**
     * This field has no initializer, so it holds 0 and selects 2130903691, while
     * UserFunctionItem_text, set to 1, selects 2130904391.
     */
    public static int UserFunctionItem_icon;
    public static int UserFunctionItem_text = 1;
}
