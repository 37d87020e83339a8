// Stand-in for the XPopup library (com.lxj.xpopup), written for this app.
package com.lxj.xpopup.core;

/** A popup built by XPopup.Builder; show() puts it on screen. */
public class BasePopupView {
    private final Runnable shower;

    public BasePopupView(Runnable shower) {
        this.shower = shower;
    }

    public BasePopupView show() {
        shower.run();
        return this;
    }
}
