/*
 * Callback for a selection dialog, called with the chosen item of type T or when the dialog is
 * cancelled.
 */
package com.velritec.ppt2.listener;

public interface DialogSelectedListener<T> {
    void onSelected(T item);
    void onCancel();
}
