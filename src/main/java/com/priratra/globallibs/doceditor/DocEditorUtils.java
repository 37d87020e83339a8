/*
 * Static helpers shared by the document editor views. They keep a single restorable session (URL,
 * file name, save path and size) and a capped JSON history of opened documents in AppStorage. They
 * tag restore URLs with a "last_open:" prefix and choose which editor view class to build for a
 * URL. They also collect and resize picked image URIs and decide from the installed WebView
 * version whether the PDF editor may be used.
 */
package com.priratra.globallibs.doceditor;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebView;

import com.priratra.globallibs.AppInfo;
import com.priratra.globallibs.AppStorage;
import com.priratra.globallibs.AppUtil;
import com.priratra.globallibs.business.OfficeEditorMgr;
import com.priratra.globallibs.constant.AppConfig;
import com.priratra.globallibs.doceditor.oo.DocEditorInAppView;
import com.priratra.globallibs.doceditor.wps.DocEditorWpsView;
import com.priratra.globallibs.file.FileUtil;
import com.priratra.globallibs.file.ImageOption;
import com.priratra.globallibs.file.ImageUtil;
import com.priratra.globallibs.misc.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class DocEditorUtils {
    private static final String SESSION_KEY = "DocEditorView_SESSION";
    private static final String SESSION_FILENAME_KEY = "DocEditorView_FILENAME_SESSION";
    private static final String SESSION_FILESIZE_KEY = "DocEditorView_FILESIZE_SESSION";
    private static final String SESSION_SAVEPATH_KEY = "DocEditorView_SAVEPATH_SESSION";
    private static final String OPENED_HISTORY_KEY = "DocEditorView_LATEST_SESSIONS";

    /**
     * Removes only the URL key; that is enough, because getLastSession returns null whenever the
     * URL is empty, even though the other session keys remain.
     */
    public static void clearSession()
    {
        AppUtil.d("clearSession");
        AppStorage.remove(SESSION_KEY);
    }

    /**
     * 将文档打开操作记录下来
     *
     * @param editorUrl
     * @param doctype
     */
    public static void addOpened(String editorUrl, int doctype) {
        // Editor URLs containing OfficeEditorMgr.INAPP_PDF are never recorded in the history.
        if (editorUrl.contains(OfficeEditorMgr.INAPP_PDF)) {
            return;
        }

        JSONObject js_item = new JSONObject();
        try {
            js_item.put("editorurl", editorUrl);
            js_item.put("doctype", doctype);
            // Stored in whole seconds, not milliseconds.
            js_item.put("ctime", System.currentTimeMillis() / 1000);
        } catch (JSONException e) {
            AppUtil.e(e);
            return;
        }

        JSONArray jsArr = getOpenedListJson();
        // Drops the oldest entry before appending, so a history of at most 100 entries stays at
        // 100.
        if (jsArr.length() >= 100) {
            jsArr.remove(0);
        }
        jsArr.put(js_item);

        String jsonStr = jsArr.toString();
        AppUtil.d(jsonStr);
        AppStorage.putString(OPENED_HISTORY_KEY, jsonStr);
    }

    private static JSONArray getOpenedListJson() {
        String stored = AppStorage.getString(OPENED_HISTORY_KEY);
        // An empty or unparsable stored value yields an empty array, so the next addOpened
        // overwrites the history with the single new entry.
        if (StringUtil.isEmpty(stored)) {
            return new JSONArray();
        }

        JSONArray jsArr = new JSONArray();
        try {
            jsArr = new JSONArray(stored);
        } catch (JSONException e) {
            AppUtil.e(e);
        }
        return jsArr;
    }

    public static void storeSession(String url, String filename, String savefilepath, int filesize) {
        AppUtil.run(() ->
        {
            // Only the URL key gets the AppConfig.SESSION_EXPIRE argument; the other three keys
            // are written without it.
            AppStorage.putString(SESSION_KEY, url, AppConfig.SESSION_EXPIRE);
            AppStorage.putString(SESSION_FILENAME_KEY, filename);
            AppStorage.putString(SESSION_SAVEPATH_KEY, savefilepath);
            // Stored as text; getLastSession hands it back as a string.
            AppStorage.putString(SESSION_FILESIZE_KEY, "" + filesize);
        });
    }

    public static String getLastEditorURL()
    {
        return AppStorage.getString(DocEditorUtils.SESSION_KEY);
    }

    /**
     * Returns {restore URL, file name, save path, size}, or null when the URL or file name is
     * empty; the path and size entries may still be empty.
     */
    public static String[] getLastSession() {
        String editorUrl = AppStorage.getString(SESSION_KEY);
        if (StringUtil.isEmpty(editorUrl)) {
            return null;
        }
        String filename = AppStorage.getString(SESSION_FILENAME_KEY);
        if (StringUtil.isEmpty(filename)) {
            return null;
        }
        String savefilepath = AppStorage.getString(SESSION_SAVEPATH_KEY);
        String filesize = AppStorage.getString(SESSION_FILESIZE_KEY);

        AppUtil.d("getLastSession:" + editorUrl);

        // The stored URL has no prefix because init stores the parsed URL, so the prefix is added
        // exactly once here.
        return new String[]{assembleRestoreEditorURL(editorUrl), filename, savefilepath, filesize};
    }

    public static String assembleRestoreEditorURL(String editorUrl)
    {
        return "last_open:" + editorUrl;
    }

    public static boolean isRestoreURL(String editorUrl)
    {
        // Throws NullPointerException on a null URL.
        return editorUrl.startsWith("last_open:");
    }

    public static String parseRestoreURL(String editorUrl)
    {
        if (isRestoreURL(editorUrl))
        {
            editorUrl = editorUrl.substring(10);
        }

        return editorUrl;
    }

    public static DocEditorBase getDocEditorView(String editorUrl) {
        AppUtil.d("getDocEditorView=" + editorUrl);

        // A non-null URL decides by its path alone; indexOf > 0 requires "/weboffice_client/"
        // after position 0. Only a null URL falls back to AppConfig.enableWPSEditor.
        boolean useWPS = editorUrl != null ? editorUrl.indexOf("/weboffice_client/") > 0 : AppConfig.enableWPSEditor;
        if (useWPS)
        {
            AppUtil.d("use DocEditorWpsView");
            // Both branches build the view on AppInfo.appContext, not an activity.
            return new DocEditorWpsView(AppInfo.appContext);
        }

        AppUtil.d("use DocEditorInAppView");
        return new DocEditorInAppView(AppInfo.appContext);
    }

    public static List<Uri> collectUrisFromData(final Intent intent) {
        if (intent.getClipData() == null) {
            // With no ClipData the result is a one-element list holding getData(), which may
            // itself be null.
            return Collections.singletonList(intent.getData());
        } else {
            ClipData data = intent.getClipData();
            List<Uri> uris = new ArrayList<>(data.getItemCount());
            for (int i = 0; i < data.getItemCount(); i++) {
                uris.add(data.getItemAt(i).getUri());
            }
            return uris;
        }
    }

    /**
     * Non-image URIs are dropped. Each image is replaced by the URI resizeImage returns, in the
     * order picked.
     */
    public static Uri[] getProcessList(List<Uri> pickedUris, ImageOption imageoption, Context context) {
        List<Uri> imagelist= new ArrayList<>();
        for (int i = 0; i < pickedUris.size(); i++) {
            Uri uri = pickedUris.get(i);
            if (ImageUtil.isImageType(uri, context)) {
                imagelist.add(ImageUtil.resizeImage(uri, FileUtil.getFileInfo(uri), imageoption));
            }
        }
        return imagelist.toArray(new Uri[0]);
    }

    public static boolean enablePDFEditor()
    {
        // Both conditions must hold: the WebView check and the AppConfig.enablePDFEditor flag.
        if (!isPDFEditorSupport())
        {
            return false;
        }

        return AppConfig.enablePDFEditor;
    }

    public static boolean isPDFEditorSupport()
    {
        // WebView.getCurrentWebViewPackage needs API 26 (O), so older devices always report no
        // support.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            final String minWebView64 = "103";
            final String maxWebViewHuawei = "12";
            final String minWebViewHonor = "1";

            PackageInfo webViewPackageInfo = WebView.getCurrentWebViewPackage();

            if (webViewPackageInfo == null)
            {
                return false;
            }

            AppUtil.d("webViewVersion = " + webViewPackageInfo.packageName + "." + webViewPackageInfo.versionName);
            // Only the major version counts; e.g. "110.0.5481.65" yields "110". A non-numeric
            // major part makes parseInt throw NumberFormatException, which is not caught here.
            String currentVersion = webViewPackageInfo.versionName.split("\\.")[0];

            boolean isSupportWebView = false;
            if (webViewPackageInfo.packageName.equals("com.huawei.webview"))
            {
                int maxHuawei = Integer.parseInt(maxWebViewHuawei);
                int wpVersion = Integer.parseInt(currentVersion);
                // For this package the major version must be strictly above 12, so 12 fails and 13
                // passes.
                isSupportWebView = wpVersion > maxHuawei;
            }
            else if (webViewPackageInfo.packageName.equals("com.hihonor.webview"))
            {
                int minHonor = Integer.parseInt(minWebViewHonor);
                int wpVersion = Integer.parseInt(currentVersion);
                isSupportWebView = wpVersion >= minHonor;
            }
            else
            {
                int min64 = Integer.parseInt(minWebView64);
                int wpVersion = Integer.parseInt(currentVersion);
                // Any other WebView package needs major version 103 or later; e.g.
                // "103.0.5060.129" passes and "102.0.5005.125" fails.
                isSupportWebView = wpVersion >= min64;
            }

            return isSupportWebView;
        }

        return false;
    }
}
