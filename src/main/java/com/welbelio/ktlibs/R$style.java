/*
 * Holds integer resource IDs for the dialog styles, including the immersive bottom and loading
 * dialogs.
 */
package com.welbelio.ktlibs;

public abstract class R$style {
    public static int ImmersiveBottomDialog = 2131886392;
    public static int ImmersiveLoadingDialog = 2131886393;
    public static int KtFullDialog = 2131886398;
}
