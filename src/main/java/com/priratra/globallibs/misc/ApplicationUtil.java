package com.priratra.globallibs.misc;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.webkit.WebView;

import com.priratra.globallibs.AppInfo;

public class ApplicationUtil {
    /**
     * Closes every activity of the task and ends the process.
     */
    public static void exitApp(Activity activity) {
        activity.finishAffinity();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * The ZYT channel build.
     */
    public static boolean isZYT() {
        return "zyt".equalsIgnoreCase(AppInfo.appChannel);
    }

    /**
     * Version name of the system WebView, or "" when it is unknown.
     */
    public static String getWebviewVersion() {
        try {
            PackageInfo info = WebView.getCurrentWebViewPackage();
            return info == null || info.versionName == null ? "" : info.versionName;
        } catch (Throwable e) {
            return "";
        }
    }
}
