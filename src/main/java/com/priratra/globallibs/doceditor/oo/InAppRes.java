/*
 * Supplies local WebView responses for editor resources: a fixed local PDF, bundled font assets
 * and a disk cache of files from a short list of resource hosts. EditorWebViewClient calls
 * getPdfUri first and getCache last. getCache accepts only hosts listed in url_match, tries the
 * asset mapped by ASSETS_MAP, and then falls back to getCacheFile, which downloads a file once and
 * serves the stored copy afterwards. hasLocalFont answers the page's font checks from the same
 * bundled folders.
 */
package com.priratra.globallibs.doceditor.oo;

import android.content.res.AssetManager;
import android.webkit.WebResourceResponse;

import com.priratra.globallibs.AppInfo;
import com.priratra.globallibs.AppUtil;
import com.priratra.globallibs.business.FileUploader;
import com.priratra.globallibs.misc.HttpUtil;

import app.helper.StringHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Map;

abstract class InAppRes {
    private static final String[] url_match =
            {"3.office-res.example", "3.global.office-res.example", "fonts.gstatic.com", "fonts.googleapis.com"};

    /**
     * Maps a remote URL prefix to an asset folder; a URL that starts with the key has that prefix
     * swapped for the folder path.
     */
    private static final Map<String, String> ASSETS_MAP = Map.ofEntries(
            new AbstractMap.SimpleEntry<>("http://3.global.office-res.example/onlyoffice_res/v2/fonts_global2",
                    "office_editor/fonts/global"));

    public static WebResourceResponse getPdfUri(String url) {
        // Only the fixed PDF file name is handled. The file is read from FileUploader's temp
        // files, and the WebView reads and closes the stream.
        if (!url.endsWith("/priratra_local_file_pdf.pdf")) {
            return null;
        }

        try {
            File inputPdf =
                    FileUploader.getInstance().getTempFile("priratra_local_file_pdf.pdf");

            FileInputStream fileInputStream = new FileInputStream(inputPdf);
            AppUtil.d("load local file uri");
            return new WebResourceResponse("application/pdf", "UTF-8", fileInputStream);
        } catch (FileNotFoundException e) {
            AppUtil.e(e);
            return null;
        }
    }

    public static WebResourceResponse getCache(String url) {
        if (!isSpecialHost(url)) {
            return null;
        }

        // 先找内置资源，再找本地缓存
        InputStream input = getAssetFile(url);
        if (input == null) {
            input = getCacheFile(url);
        }

        if (input == null) {
            return null;
        }

        String mimeType = com.priratra.globallibs.misc.HttpUtil.getMimeType(url);
        WebResourceResponse res = new WebResourceResponse(mimeType, "UTF-8", input);
        Map<String, String> headerInfo = res.getResponseHeaders();
        if (headerInfo == null) {
            headerInfo = new HashMap<String, String>();
        }
        // These responses come from a host other than the editor page's, so CORS headers let the
        // page's scripts and font loads accept them.
        headerInfo.put("Access-Control-Allow-Origin", "*");
        headerInfo.put("Access-Control-Allow-Methods", "GET,POST");
        res.setResponseHeaders(headerInfo);
        return res;
    }

    public static InputStream getAssetFile(String url) {
        for (Map.Entry<String, String> pair : ASSETS_MAP.entrySet()) {
            String key = pair.getKey();
            if (url.indexOf(key) != 0) {
                continue;
            }

            // A match counts only at the very start of the URL. For example,
            // .../fonts_global2/Arial.ttf becomes office_editor/fonts/global/Arial.ttf; if that
            // asset is missing, the next entry is tried.
            String local_file = url.replace(key, pair.getValue());

            InputStream input;
            try {
                input = AppInfo.appContext.getAssets().open(local_file);
                AppUtil.d("found local asset:" + local_file);
                return input;
            } catch (IOException e) {
                AppUtil.d(StringHelper.appendMessage(e, new StringBuilder("local asset has not : ")));
            }
        }
        return null;
    }

    public static InputStream getCacheFile(String url) {
        String encodedUrl = null;
        // filepath是拼接过后的全路径
        try {
            encodedUrl = java.net.URLEncoder.encode(url, "utf-8");
        } catch (java.io.UnsupportedEncodingException e) {
            AppUtil.e(e);
        }

        if (encodedUrl == null) {
            return null;
        }

        String cacheBaseDir = "webviewfontcache_inapp";
        String dirpath = AppInfo.appContext.getCacheDir() + "/" + cacheBaseDir + "/";
        String filepath = StringHelper.concatPair(dirpath, encodedUrl);

        File dir = new File(dirpath);

        if (!dir.exists()) {
            dir.mkdir();
        }

        File file = new File(filepath);
        // The first request for a URL downloads it synchronously on the WebView's request thread;
        // later requests read the stored copy.
        if (!file.exists()) {
            HttpUtil.syncDownload(url, filepath);
        }

        AppUtil.d(StringHelper.buildTriple("use local cache:", filepath, ", size:").append(file.length()).toString());
        try {
            // If the download left no file, this throws, and the null result sends the request to
            // the network.
            return new FileInputStream(filepath);
        } catch (FileNotFoundException e) {
            AppUtil.e(e);
            return null;
        }
    }

    public static boolean hasLocalFont(String name) {
        // The folder follows the build: global fonts when AppUtil.isGoogle is true, the cn folder
        // otherwise.
        String path = (AppUtil.isGoogle() ? "office_editor/fonts/global"
                : "office_editor/fonts/cn") + "/" + name;
        InputStream in = null;
        AssetManager assetManager = AppInfo.appContext.getAssets();
        try {
            in = assetManager.open(path);
            if (in != null) {
                in.close();
            }
        } catch (IOException e) {
            return false;
        }
        return true;
    }


    public static boolean isSpecialHost(String url) {
        for (String match : url_match) {
            int local = url.indexOf(match);
            if (local > 0 && local < 10) {
                return true;
            }
        }
        return false;
    }
}
