/*
 * Holds integer resource IDs for the selected and unselected checkbox drawables.
 */
package com.welbelio.ktlibs;

public abstract class R$drawable {
    public static int checkbox_selected = 2131165405;
    public static int checkbox_unselected = 2131165407;
}
