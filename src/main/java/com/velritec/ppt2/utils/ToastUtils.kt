/*
 * Shows toasts on the main thread and keeps the latest one in a field, so the next show call can
 * cancel it before showing its own. The two show overloads take either text or a string resource,
 * and from a background thread they post the work to the main looper. showError turns an error
 * object of several kinds into one of those calls.
 */
package com.velritec.ppt2.utils

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import app.dialoglisteners.TipMessageRunnable
import com.priratra.globallibs.AppInfo
import com.priratra.globallibs.entity.ServiceErr
import com.priratra.globallibs.misc.StringUtil
import com.priratra.globallibs.service.ServiceCode
import com.priratra.langlibs.R

object ToastUtils {
    private var toast: Toast? = null
    private fun isMainThread(): Boolean {
        return Looper.getMainLooper() == Looper.myLooper()
    }

    /**
     * Unlike show, this neither cancels the earlier toast nor checks the thread, so it must run on
     * a thread with a looper, normally the main one.
     */
    fun showToast(duration: Int, msg: String) {
        toast = Toast.makeText(AppInfo.appContext, msg, duration)
        toast?.show()
    }

    fun show(msg: String, duration: Int = Toast.LENGTH_SHORT) {
        // 如果有Toast没有显示出来，取消之前的Toast
        toast?.cancel()
        if (isMainThread()) {
            toast = Toast.makeText(AppInfo.appContext, msg, duration)
            toast?.show()
        }
        else {
            Handler(Looper.getMainLooper()).post(TipMessageRunnable(msg, duration, 1))
        }
    }

    fun showError(errObj: Any?, defMsg: Int = R.string.lb_operation_failed) {
        // Int is checked first, so 42 becomes "errcode:42" and then takes the String branch. A
        // ServiceErr with an empty msg falls through to the error-code lookup.
        if (errObj is Int) {
            showError("errcode:$errObj", defMsg)
        } else if (errObj is String) {
            show(errObj)
        } else if (errObj is ServiceErr && !StringUtil.isEmpty(errObj.msg)) {
            show(errObj.msg)
        } else {
            val errCode = ServiceErr.getErrCode(errObj)
            if (errCode == null) {
                show(defMsg)
            } else if (errCode == ServiceCode.AUTH_ERR) {
                return
            } else {
                show(errCode.msg)
            }
        }
    }

    fun show(resId: Int, duration: Int = Toast.LENGTH_SHORT) {
        // 如果有Toast没有显示出来，取消之前的Toast
        toast?.cancel()

        if (isMainThread()) {
            val toast = Toast.makeText(AppInfo.appContext, resId, duration)
            toast.show()
            this.toast = toast
        } else {
            Handler(Looper.getMainLooper()).post {
                val toast = Toast.makeText(AppInfo.appContext, resId, duration)
                toast.show()
                this.toast = toast
            }
        }
    }
}
