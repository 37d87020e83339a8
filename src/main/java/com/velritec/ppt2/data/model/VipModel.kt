/*
 * A shared state tracks the membership check: initVip sets it to 0, asks OrderMgr to initialise
 * the SKUs in Constants.allSkuId, then posts 1 if the result reports a member and 2 otherwise. The
 * optional listener is only ever answered through onSuccess, with false for both a non-member
 * result and a failed request.
 */
package com.velritec.ppt2.data.model

import androidx.lifecycle.MutableLiveData
import com.velritec.ppt2.data.Constants
import com.velritec.ppt2.utils.ToastUtils
import com.priratra.globallibs.business.OrderMgr
import com.priratra.globallibs.listener.IExecListener
import com.priratra.globallibs.listener.IGetDataListener
import com.priratra.langlibs.R

object VipModel {
    val state = MutableLiveData<Int>()

    fun initVip(listener: IExecListener<Boolean>? = null) {
        // This is a direct assignment, so initVip must be called on the main thread.
        state.value = 0
        OrderMgr.getInstance()
            .initSku(Constants.allSkuId, object : IGetDataListener<Boolean> {
                override fun onSuccess(vip: Boolean) {
                    if (vip) {
                        state.postValue(1)
                        listener?.onSuccess(true)
                    } else {
                        state.postValue(2)
                        ToastUtils.show(R.string.errcode_10009)
                        listener?.onSuccess(false)
                    }
                }

                override fun onFailure(o: Any?) {
                    state.postValue(2)
                    ToastUtils.showError(o)
                    listener?.onSuccess(false)
                }

            })
    }
}
