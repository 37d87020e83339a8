/*
 * Each int array lists the attribute IDs of one styleable. Each index constant is the position of
 * an attribute in that array when it is read from a TypedArray.
 */
package com.welbelio.ktlibs;

public abstract class R$styleable {
    public static int[] PrefixTextView = {2130904128};
    public static int PrefixTextView_prefixText = 0;
    public static int[] SafeAreaFooter = {2130903726};
    public static int SafeAreaFooter_isNavBarDark = 0;
    public static int[] SafeAreaHeader = {2130903727};
    public static int SafeAreaHeader_isStatusDark = 0;
    /**
     * UniformWidthLinearLayout lists one attribute but has no index constant here.
     */
    public static int[] UniformWidthLinearLayout = {2130904155};
}
