/*
 * Derives grid column counts from the app's smallest screen width in dp.
 */
package com.welbelio.ktlibs.utils

import com.priratra.globallibs.AppInfo

object ViewUtils {

    /**
     * 获取当前屏幕宽度（dp）
     * 使用 Context 提供的最小屏幕宽度
     */
    val sw: Int
        get() {
            return AppInfo.appContext
                .resources
                .configuration
                .smallestScreenWidthDp
        }

    /**
     * 计算当前屏幕宽度可显示的列数
     * @param itemWidth 单个项目的宽度（单位：dp）
     * @param minSpan 最小列数，默认2
     * @return 计算出的列数（至少包含minSpan列）
     */
    fun getSpanCount(itemWidth: Int,  minSpan: Int = 2): Int {
        val sw = sw
        // Division floors: 360 dp with 200 dp items gives 1, which is raised to minSpan 2; an
        // itemWidth of 0 throws ArithmeticException.
        val calculatedSpan = sw / itemWidth
        return calculatedSpan.coerceAtLeast(minSpan)
    }

    private val repeatClickMap = HashMap<String, Long>()

}
