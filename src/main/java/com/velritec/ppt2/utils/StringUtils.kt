/*
 * Builds file-safe names. getJobTitle adds the current local time, formatted as
 * yyyy-MM-dd_HH-mm-ss, after the title and a space, then passes the result through the shared file
 * name filter.
 */
package com.velritec.ppt2.utils

import com.priratra.langlibs.StringFunc

object StringUtils {

    /***
     * 获取过滤过后的文件路径
     ***/
    fun filterFileName(name: String): String {
        return com.priratra.globallibs.misc.StringUtil.filterFileName(name)
    }

    /***
     * 获取过滤过后的文件路径
     ***/
    fun getJobTitle(strRes: Int): String {
        // The !! throws if the string lookup for this resource id returns null.
        val type = StringFunc.getString(strRes)!!
        return getJobTitle(type)
    }

    /***
     * 获取过滤过后的文件路径
     ***/
    fun getJobTitle(title: String): String {
        val date = TimeUtils.getTimeString(System.currentTimeMillis(), "yyyy-MM-dd_HH-mm-ss")
        return filterFileName("$title $date")
    }
}
