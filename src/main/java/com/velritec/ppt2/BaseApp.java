/*
 * Shared startup for the Application subclasses: it initializes PDFBox's Android resource loader
 * with the application context, then obtains the AppDataBase instance.
 */
package com.velritec.ppt2;

import android.app.Application;

import com.velritec.ppt2.db.AppDataBase;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;

public abstract class BaseApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        PDFBoxResourceLoader.init(getApplicationContext());
        AppDataBase.getInstance(this);
    }
}
