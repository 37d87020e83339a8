/*
 * Decides which WebView requests the app answers itself. getCache first filters the URL by host.
 * It then tries a bundled asset through the ASSETS_MAP prefix table. Failing that, it uses a file
 * in the cache directory, downloading it first if needed. The result is wrapped in a
 * WebResourceResponse with permissive CORS headers; a null return leaves the request to the
 * WebView. hasLocalFont checks the bundled font folder for the current region.
 */
package com.welbelio.ktlibs.editor9x;

import android.content.res.AssetManager;
import android.webkit.WebResourceResponse;

import com.priratra.globallibs.AppInfo;
import com.priratra.globallibs.AppUtil;
import com.priratra.globallibs.misc.HttpUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 在应用内提供的 http 资源请求、本地文件加载等功能
 */
abstract class InAppRes {
    /**
     * Assets 资源映射表
     * <p>
     * 将特殊的 URL 映射到 Assets 中的资源路径，统一管理需要从 Android Assets 目录加载的资源。
     * key：URL 的前缀，用于匹配 URL 资源
     * value：Android Assets 的相对路径
     */
    private static final Map<String, String> ASSETS_MAP = Map.ofEntries(
            Map.entry(
                    "http://global.res.example/onlyoffice_res/v2/fonts_global2",
                    "office_editor/fonts/global"
            )
    );

    // 仅需要处理以下 host 的请求
    private static final String[] url_match = new String[]{
            "cn.res.example",
            "global.res.example",
            "fonts.gstatic.com",
            "fonts.googleapis.com",
    };

    /**
     * Tries each prefix entry; if opening the asset fails it moves on to the next entry and
     * finally returns null. For example, ".../fonts_global2/a.ttf" maps to
     * "office_editor/fonts/global/a.ttf". The stream it returns is open, and the caller must close
     * it.
     */
    public static InputStream getAssetFile(String url) {
        for (Map.Entry<String, String> map :
                ASSETS_MAP.entrySet()) {
            String src = map.getKey();
            if (url.indexOf(src) == 0) {
                String newPath = url.replace(src, map.getValue());
                InputStream ins;
                try {
                    ins = AppInfo.appContext.getAssets().open(newPath);
                    AppUtil.d("found local asset:" + newPath);
                    return ins;
                } catch (IOException e) {
                    AppUtil.d("local asset has not : " + e.getMessage());
                }
            }
        }
        return null;
    }

    /**
     * 拦截部分资源走本机本地缓存文件管理
     *
     * @param url 请求 URL
     * @return 返回 WebResourceResponse 或 null
     */
    public static WebResourceResponse getCache(String url) {
        // Requests for other hosts return null at once, so the WebView loads them normally.
        if (!isSpecialHost(url))
            return null;

        InputStream resultIn = getAssetFile(url);
        // Bundled assets come before the download cache, so an asset hit never touches the
        // network.
        if (resultIn == null)
            resultIn = getCacheFile(url);

        if (resultIn == null)
            return null;

        String mimeType = HttpUtil.getMimeType(url);
        WebResourceResponse r = new WebResourceResponse(mimeType, "UTF-8", resultIn);

        // 添加 CORS 头
        Map<String, String> SpecialHeaders = r.getResponseHeaders();
        // A fresh response has no header map until one is set, so a new map is created when it is
        // null.
        if (SpecialHeaders == null) {
            SpecialHeaders = new HashMap<>();
        }

        SpecialHeaders.put("Access-Control-Allow-Origin", "*");
        SpecialHeaders.put("Access-Control-Allow-Methods", "GET,POST");
        r.setResponseHeaders(SpecialHeaders);

        return r;
    }

    /**
     * 为在应用里边特殊处理返回本地缓存文件，不存在时先下载到缓存目录
     *
     * @param httpURL In the URL of the web
     * @return 返回已经打开的输入流
     */
    public static InputStream getCacheFile(String httpURL) {
        String file1 = null;
        try {
            file1 = URLEncoder.encode(httpURL, "utf-8");
        } catch (UnsupportedEncodingException e1) {
            AppUtil.e(e1);
        }
        if (file1 == null)
            return null;

        String destPath = AppInfo.appContext.getCacheDir() + "/webviewfontcache_inapp/";
        final String destFile = destPath + file1;

        File dir = new File(destPath);
        // mkdir creates only the last directory level, which is enough because the app cache
        // directory already exists.
        if (!dir.exists()) {
            dir.mkdir();
        }

        File file = new File(destFile);
        if (!file.exists()) {
            // Blocks the calling thread until the download ends; once a file exists it is reused
            // as-is on later requests.
            HttpUtil.syncDownload(httpURL, destFile);
        }

        AppUtil.d("use local cache:" + destFile + ", size:" + file.length());
        try {
            // If the download left no file, the exception is logged and null is returned.
            return new FileInputStream(destFile);
        } catch (FileNotFoundException e1) {
            AppUtil.e(e1);
        }
        return null;
    }

    /**
     * 检查 Assets 文件夹中是否有该字体文件
     *
     * @param fontName 字体名称
     * @return 存在返回 true，否则返回 false
     */
    public static boolean hasLocalFont(String fontName) {
        // The folder depends on the build region from AppUtil.isGoogle.
        String fullPath = (AppUtil.isGoogle() ? "office_editor/fonts/global" : "office_editor/fonts/cn") +
                "/" + fontName;

        AssetManager assetManager = AppInfo.appContext.getAssets();
        try {
            // Opening the asset is the existence check; the stream is closed at once, and a
            // missing file raises IOException, which yields false.
            InputStream inputStream = assetManager.open(fullPath);
            if (inputStream != null) {
                inputStream.close();
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    // 判断 url 是否符合这个 host。
    public static boolean isSpecialHost(String url) {
        for (String item : url_match) {
            int index = url.indexOf(item);
            if (index > 0 && index < 10) {
                return true;
            }
        }
        return false;
    }

}
