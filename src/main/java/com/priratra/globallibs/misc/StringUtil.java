package com.priratra.globallibs.misc;

import com.priratra.globallibs.AppUtil;

import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class StringUtil
{
    public static boolean isEmpty(String url) {
        if (url == null) {
            return true;
        }
        return url.isEmpty();
    }

    public static boolean isURL(String url) {
        if (isEmpty(url)) {
            return false;
        }
        return url.startsWith("http");
    }

    public static String filterFileName(String fileName)
    {
        final String regEx = "[/\\\\:*?\"<>|\\p{Cc}\\u0000\\s#%&{}^~\\[\\]]";
        final Pattern pattern = Pattern.compile(regEx);
        final Matcher matcher = pattern.matcher(fileName);
        String result = matcher.replaceAll("");
        int len = result.length();
        if (len > 200) {
            result = result.substring(0, 200);
        }
        return result;
    }

    public static int str2int(String text)
    {
        return Double.valueOf(text).intValue();
    }

    public static String getHost(String url)
    {
        try {
            URL myURL = new URL(url);
            return myURL.getHost();
        } catch (Exception e) {
            AppUtil.e(e);
            return "";
        }
    }
}
