/*
 * Turns messages, string resource ids and service error objects into toast notifications posted to
 * the main thread. tipErr picks the text by the runtime type of the error value and falls back to
 * a default resource, while getErrStr resolves a value to a string without showing it. One static
 * toast is kept so that a new message cancels the previous one.
 */
package com.priratra.globallibs.ui.dialog;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.priratra.globallibs.AppInfo;
import com.priratra.globallibs.AppUtil;
import com.priratra.globallibs.entity.ServiceErr;
import com.priratra.globallibs.misc.StringUtil;
import com.priratra.globallibs.service.ServiceCode;
import com.priratra.globallibs.ui.UIUtil;
import com.priratra.langlibs.R;
import app.dialoglisteners.TipMessageRunnable;

public abstract class Tips {
    /**
     * Last toast made by makeAndShowToast; showToast cancels it before posting the next message.
     */
    private static Toast mToast;

    public static void err(String msg) {
        showToast(msg, Toast.LENGTH_LONG);
    }

    public static void tipSysOK(){
        tipErr(R.string.lb_operation_successful);
    }

    public static void tipErr(int id){
        tipErr(null, id);
    }

    public static void makeAndShowToast(String msg, int duration) {
        mToast = Toast.makeText(AppInfo.appContext, msg, duration);
        mToast.show();
    }

    public static void showToast(String msg, int duration) {
        if (mToast != null) {
            mToast.cancel();
        }
        // Posting to the main looper lets callers on any thread request a toast.
        new Handler(Looper.getMainLooper()).post(new TipMessageRunnable(msg, duration, 0));
    }

    public static void showToast(String msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }

    public static void tipSysErr(Object eCode) {
        tipErr(eCode, R.string.lb_operation_failed);
    }

    public static void tipSysErr() {
        tipErr(R.string.lb_operation_failed);
    }

    public static void tipFiledsEmpty() {
        tip(R.string.msg_field_empty);
    }

    public static void tipAuthErr() {
        tipErr(R.string.lb_auth_failed);
    }

    public static void tip(String msg) {
        showToast(msg);
    }

    public static void tip(int id) {
        showToast(UIUtil.getString(id));
    }

    public static void tip(int id, int duration) {
        showToast(UIUtil.getString(id), duration);
    }

    /**
     * Order of resolution: an Integer is a resource id, so an unknown id 42 shows "error: 42"; a
     * String is shown as is; a ServiceErr with a non-empty msg shows that msg; otherwise
     * ServiceErr.getErrCode decides, where null falls back to defMsgId, AUTH_ERR shows nothing,
     * and any other code shows its message as a long toast.
     */
    public static void tipErr(Object eCode, int defMsgId) {
        if (eCode instanceof Integer) {
            String msg = null;
            try {
                msg = UIUtil.getString((Integer) eCode);
            } catch (Resources.NotFoundException e) {
                AppUtil.d("找不到资源id:" + eCode);
            }
            tip(msg == null ? "error: " + eCode : msg);
            return;
        }
        if (eCode instanceof String) {
            tip((String) eCode);
            return;
        }
        if (eCode instanceof ServiceErr) {
            ServiceErr err = (ServiceErr) eCode;
            if (!StringUtil.isEmpty(err.msg)) {
                tip(err.msg);
                return;
            }
        }
        ServiceCode errCode = ServiceErr.getErrCode(eCode);
        if (errCode == null) {
            tip(defMsgId);
            return;
        }
        if (errCode == ServiceCode.AUTH_ERR) {
            return;
        }
        tip(errCode.getMsg(), Toast.LENGTH_LONG);
    }

    /**
     * Unlike tipErr, an unresolved code falls back to ServiceCode.ERR's message, and an Integer
     * gets no resource lookup here.
     */
    public static String getErrStr(Object eCode) {
        if (eCode instanceof String) {
            return (String) eCode;
        }
        ServiceCode errCode = ServiceErr.getErrCode(eCode);
        if (errCode == null) {
            errCode = ServiceCode.ERR;
        }
        return AppInfo.appContext.getString(errCode.getMsg());
    }

    public static void tipMemberLimit() {
        tipErr(R.string.msg_member_limit_tip);
    }
}
