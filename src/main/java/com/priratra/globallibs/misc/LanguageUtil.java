package com.priratra.globallibs.misc;

import android.content.Context;
import android.content.res.Configuration;

import com.priratra.globallibs.AppStorage;

import java.util.Locale;

public class LanguageUtil {
    private static final String KEY = "selected_language";

    /**
     * The language chosen in the app (for example "zh_CN"), or "" to follow the system.
     */
    public static String getSelectedLanguage() {
        String str = AppStorage.getString(KEY);
        return str == null ? "" : str;
    }

    /**
     * The context to use for a screen: with the chosen language, or unchanged.
     */
    public static Context wrapContext(Context context) {
        String lang = getSelectedLanguage();
        if (StringUtil.isEmpty(lang)) {
            return context;
        }
        String[] parts = lang.split("_");
        Locale locale = parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        return context.createConfigurationContext(config);
    }
}
