package com.priratra.globallibs.doceditor;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.priratra.globallibs.listener.IExecListener;

/**
 * A WebView that hosts one web document editor (WPS or the in-app editor).
 */
public abstract class DocEditorBase extends WebView {
    /**
     * When true, a save is handed to the listener's onSaving instead of being downloaded.
     */
    public boolean useCustomSaving = false;

    public DocEditorBase(Context context) {
        super(context);
    }

    public abstract void init(String editorUrl, String filename, String savefilepath, int filesize);

    public abstract void save(IExecListener actionOnSaveFile);

    public abstract void exit();

    public abstract String getStatusColor();

    public abstract boolean isSaved();

    public abstract void setVIP(boolean vip);

    public abstract void setActivity(AppCompatActivity activity);

    public abstract void setListener(IEditorListener listener);

    public abstract void onActivityResultAboveL(int requestCode, int resultCode, Intent data);
}
