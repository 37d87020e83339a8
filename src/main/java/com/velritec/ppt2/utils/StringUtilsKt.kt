/*
 * String helpers: a URL check and a mapping from short language codes to localized language names.
 */
package com.velritec.ppt2.utils

import android.util.Patterns
import com.priratra.globallibs.AppInfo
import com.priratra.langlibs.R

val String.isUrl: Boolean
    get() = Patterns.WEB_URL.matcher(this).matches()

fun String.toLanguage(): String {
    // Codes are compared exactly and are case sensitive. "cn" maps to lb_chinese, while any
    // unlisted code, including an empty one, falls back to lb_chinese_simp.
    return when (this) {
        "cn" -> AppInfo.appContext.getString(R.string.lb_chinese)
        "en" -> AppInfo.appContext.getString(R.string.lb_english)
        "ja" -> AppInfo.appContext.getString(R.string.lb_japanese)
        "ko" -> AppInfo.appContext.getString(R.string.lb_korean)
        "fr" -> AppInfo.appContext.getString(R.string.lb_french)
        "ru" -> AppInfo.appContext.getString(R.string.lb_russian)
        "de" -> AppInfo.appContext.getString(R.string.lb_german)
        "es" -> AppInfo.appContext.getString(R.string.lb_spanish)
        "pt" -> AppInfo.appContext.getString(R.string.lb_portuguese)
        "it" -> AppInfo.appContext.getString(R.string.lb_italian)
        "th" -> AppInfo.appContext.getString(R.string.lb_thai)
        else -> AppInfo.appContext.getString(R.string.lb_chinese_simp)
    }
}
