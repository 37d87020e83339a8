package com.priratra.globallibs.misc;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.Base64;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.priratra.globallibs.AppInfo;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HelperFunc {
    private static final String RAND_CHARS = "abcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom random = new SecureRandom();

    public static long Now() {
        return System.currentTimeMillis();
    }

    /**
     * Unix time in seconds.
     */
    public static String getTimestamp() {
        return Long.toString(System.currentTimeMillis() / 1000);
    }

    /**
     * Today as yyyyMMdd.
     */
    public static String getNowDateStr() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    public static String getLocalDateStr(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(millis));
    }

    /**
     * Random lowercase letters and digits; length 0 means 16.
     */
    public static String getRandName(int length) {
        if (length <= 0) {
            length = 16;
        }
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(RAND_CHARS.charAt(random.nextInt(RAND_CHARS.length())));
        }
        return sb.toString();
    }

    public static String getSpecialUUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * Lowercase extension of the last path segment, without query or fragment; "" when there is
     * none.
     */
    public static String getExtFromURL(String url) {
        if (url == null) {
            return "";
        }
        String path = url;
        int cut = path.indexOf('?');
        if (cut >= 0) path = path.substring(0, cut);
        cut = path.indexOf('#');
        if (cut >= 0) path = path.substring(0, cut);
        path = path.substring(path.lastIndexOf('/') + 1);
        int dot = path.lastIndexOf('.');
        return dot < 0 ? "" : path.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    public static String arr2str(int[] arr) {
        return arr2str(arr, ",");
    }

    public static String arr2str(int[] arr, String sep) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < arr.length; i++) {
            if (i > 0) sb.append(sep);
            sb.append(arr[i]);
        }
        return sb.toString();
    }

    /**
     * Joined with sep, or "," when sep is null.
     */
    public static String arr2str(String[] arr, String sep) {
        return String.join(sep == null ? "," : sep, arr);
    }

    /**
     * The value for the app's channel, else the "default" one.
     */
    public static String getValueByChannel(Map<String, String> map) {
        String value = map.get(AppInfo.appChannel);
        return value != null ? value : map.get("default");
    }

    /**
     * Transport form of the encrypted request parameters: Base64 of the UTF-8 text.
     */
    public static String e2ecr1yt_2(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String d2ecr1yt_2(String text) {
        try {
            return new String(Base64.decode(text, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    public static void secureWebview(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setAllowFileAccess(false);
        settings.setAllowContentAccess(false);
        settings.setSavePassword(false);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
    }

    public static String getClipboardContent() {
        ClipboardManager cm = (ClipboardManager) AppInfo.appContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = cm == null ? null : cm.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return "";
        }
        CharSequence text = clip.getItemAt(0).coerceToText(AppInfo.appContext);
        return text == null ? "" : text.toString();
    }

    public static void setClipboardContent(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    /**
     * Feedback text "login uid=&lt;uid&gt; token=&lt;token&gt;" gives {token, uid}; anything else null.
     */
    public static String[] getTokenInfo4Debug(String content) {
        Matcher m = Pattern.compile("^login uid=(\\d+) token=(\\S+)$").matcher(content.trim());
        return m.matches() ? new String[]{m.group(2), m.group(1)} : null;
    }

    /**
     * Feedback text "change oo server=&lt;url&gt;" gives the editor server URL; anything else null.
     */
    public static String getOOServerDebug(String content) {
        Matcher m = Pattern.compile("^change oo server=(\\S+)$").matcher(content.trim());
        return m.matches() ? m.group(1) : null;
    }
}
