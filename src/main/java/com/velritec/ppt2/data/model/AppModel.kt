/*
 * Keeps app-wide account state as LiveData. The login, registration and VIP flags are read from
 * the account managers when the object is first used. updateUserInfo re-reads them, and a listener
 * for event 103 is registered at the same time.
 */
package com.velritec.ppt2.data.model

import androidx.lifecycle.MutableLiveData
import app.event.AppModelEventCallback
import com.priratra.globallibs.business.AccountMgr
import com.priratra.globallibs.business.MainMgr
import com.priratra.globallibs.event.AppEvent

object AppModel {
    // 基础数据
    private val isLogin: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    val isRegistered: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    val isVip: MutableLiveData<Boolean> = MutableLiveData<Boolean>()


    init {
        //尝试获取账号
        updateUserInfo()

        AppEvent.getInstance()
            .addListener(103, AppModelEventCallback())
    }

    fun updateUserInfo() {
        // postValue can be called from any thread; if several posts land before the main thread
        // runs, observers see only the latest value of each flag.
        isLogin.postValue(MainMgr.getInstance().isLogin())
        isRegistered.postValue(AccountMgr.getInstance().isRegistered())
        isVip.postValue(MainMgr.getInstance().isVIP())
    }
}
