// Stand-in for the XPopup library (com.lxj.xpopup), written for this app.
package com.lxj.xpopup.interfaces;

/** Told which entry of a list popup was chosen. */
public interface OnSelectListener {
    void onSelect(int position, String text);
}
