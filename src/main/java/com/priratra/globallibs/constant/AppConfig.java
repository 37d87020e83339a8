/*
 * Holds app-wide settings as public static fields that other code reads and may change at run
 * time. Two helpers sit beside them: enableOAID tests the app channel against a fixed list, and
 * host redirects fixed URLs to a server named by a system property.
 */
package com.priratra.globallibs.constant;

import com.priratra.globallibs.AppInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

//应用的一些配置参数
public abstract class AppConfig {
    public static boolean useCachedURL = false;

    /**
     * 1024 * 1024 * 5000L is 5,242,880,000 bytes. The trailing L makes the last multiplication
     * long, so the value fits.
     */
    public static long ConcurrentMinFileSize = 1024 * 1024 * 5000L;

    public static int MaxConcurrentDonwload = 1;
    public static int MaxConcurrentUpload = 5;

    public static boolean DynamicEditorService = false;

    public static boolean enableWPSEditor = false;
    public static int wpsVer = 3;

    public static boolean enablePDFEditor = false;

    public static int editorMode = 0;
    public static int editorVer = 6;


    public static String wxkfCorpId = "YOUR_WXKF_CORP_ID";

    //会话有效时间，默认1天
    public static int SESSION_EXPIRE = 60 * 60 * 24;


    /**
     * 不同服务转换成 xml 的单个文件大小限制, 限制太大影响性能.
     * 应该注意APP的java虚拟机堆大小限制, 设置的值不应该超过虚拟机堆大小.
     */
    public static long MAX_DOCX_XML_SIZE = 100 * 1024 * 1024L;
    public static long MAX_XLSX_XML_SIZE = 100 * 1024 * 1024L;
    public static long MAX_PPTX_XML_SIZE = 100 * 1024 * 1024L;

    public static long NORMAL_DOCX_XML_SIZE = 20 * 1024 * 1024L;
    public static long NORMAL_XLSX_XML_SIZE = 10 * 1024 * 1024L;
    public static long NORMAL_PPTX_XML_SIZE = 10 * 1024 * 1024L;


    //允许广告自动注册与登陆
    public static boolean autoAdUpload_Register = true;

    public static boolean needAutoLogin = false;

    public static boolean needAgreePrivacy = true;

    //是否重置旧的账户体系
    public static boolean resetOldAccount = false;

    /**
     * Matched with List.contains, so the channel must equal one of these names exactly, case
     * included.
     */
    static List<String> oaid_channel = new ArrayList<>(Arrays.asList("vivo", "oppo", "xiaomi", "huawei", "honor"));

    public static boolean enableOAID() {
        return oaid_channel.contains(AppInfo.appChannel);
    }

    /**
     * 替换服务器: the system property "ppt.server" (for example http://127.0.0.1:8765) points every
     * fixed host of the app at that one server, keeping the path; unset, the host stays as written.
     */
    public static String host(String url) {
        String server = System.getProperty("ppt.server");
        if (server == null || server.isEmpty() || url == null) {
            return url;
        }
        return server + url.replaceFirst("^([a-zA-Z][a-zA-Z0-9+.-]*://)?[^/]*", "");
    }
}
