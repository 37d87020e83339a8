package com.priratra.globallibs.doceditor;

import com.priratra.globallibs.listener.IExecListener;

/**
 * Events from a document editor view to its screen.
 */
public interface IEditorListener {
    void onInited();

    /**
     * The editor saved the document at saveurl; the screen stores it and then calls listener.
     */
    void onSaving(String saveurl, boolean toastError, IExecListener<Object> listener);

    void onEditorMenu(String menuid, Object param);

    void onEditorClose();

    void goRestoreScene();
}
