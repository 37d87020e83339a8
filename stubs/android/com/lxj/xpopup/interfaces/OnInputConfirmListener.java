// Stand-in for the XPopup library (com.lxj.xpopup), written for this app.
package com.lxj.xpopup.interfaces;

/** Gets the text typed into an input popup when it is confirmed. */
public interface OnInputConfirmListener {
    void onConfirm(String text);
}
