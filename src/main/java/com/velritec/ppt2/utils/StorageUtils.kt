/*
 * Tracks free-use counters in AppStorage, one per FuncFlowBean key. hasFreeTimes calls initFree
 * with the bean's allowance before reading the counter, and useFreeTimes lowers the stored value
 * by one.
 */
package com.velritec.ppt2.utils

import com.velritec.ppt2.data.bean.FuncFlowBean
import com.priratra.globallibs.AppStorage

object StorageUtils {
    /***
     * 初始化免费使用次数
     ***/
    private fun initFreeTimes(key: String, times: Int) {
        AppStorage.initFree(key, times)
    }

    /***
     * 判断免费使用次数是否大于0
     ***/
    fun hasFreeTimes(funcInfo: FuncFlowBean): Boolean {
        initFreeTimes(funcInfo.key, funcInfo.freeTimes)
        return AppStorage.getInt(funcInfo.key) > 0
    }

    /**
     * 使用免费次数-1
     ***/
    fun useFreeTimes(key: String) {
        // There is no lower bound here, so a call when the counter is already 0 stores -1.
        AppStorage.putInt(key, AppStorage.getInt(key) - 1)
    }
}
