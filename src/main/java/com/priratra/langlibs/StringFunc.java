/*
 * Looks up an app string by ID, turns escaped bold tags back into <b> and </b>, and optionally
 * fills format placeholders with the given arguments.
 */
package com.priratra.langlibs;

import android.content.res.Resources;

import com.priratra.globallibs.AppInfo;

import java.util.Map;

public abstract class StringFunc {
    public static final Map<String, String> HTML_SYMBOL_MAP = Map.ofEntries(
            Map.entry("&lt;b&gt;", "<b>"),
            Map.entry("&lt;/b&gt;", "</b>")
    );

    public static Resources getResource() {
        return AppInfo.appContext.getResources();
    }

    public static String getString(int stringID, Object... args) {
        Resources resources = getResource();
        String html = resources.getString(stringID);
        for (Map.Entry<String, String> e : HTML_SYMBOL_MAP.entrySet()) {
            String key = e.getKey();
            if (html.contains(key)) {
                // replaceAll treats the key as a regular expression; these keys contain no
                // metacharacters, so they match literally.
                html = html.replaceAll(key, e.getValue());
            }
        }

        if (args.length == 0) {
            return html;
        }

        String[] at = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            Object a = args[i];
            if (a instanceof Integer) {
                // Integer arguments are looked up as further string IDs rather than formatted as
                // numbers.
                at[i] = resources.getString((Integer) a);
            } else {
                at[i] = a.toString();
            }
        }
        return String.format(html, at);
    }
}
