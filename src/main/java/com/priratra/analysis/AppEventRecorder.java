/*
 * Builds small string maps for error, loading, payment and UI events and sends each one through
 * AppUtil.appAnalytics.event under a fixed event name. uiEvent stores the latest action in
 * lastAppAction, and appPrepay and appPayed attach it later so a payment can be tied to the action
 * that led to it, sending "0" when none is recorded.
 */
package com.priratra.analysis;

import com.priratra.globallibs.AppUtil;
import com.priratra.globallibs.misc.StringUtil;

import java.util.HashMap;
import java.util.Map;

public abstract class AppEventRecorder {
    public static String lastAppAction;

    /**
     * Epoch millis before which further network-connection errors are dropped; the starting value
     * of 0 lets the first one through.
     */
    static long network_err_expiretime = 0;

    public static void appErr(String action, String msg) {
        //一分钟内网络连接错误只上报一次
        if (action.equals("网络连接")) {
            long nowT = System.currentTimeMillis();
            if (nowT < network_err_expiretime) return;
            // Only a reported error moves the window. An error at 1000 ms sets 61000, one at 30000
            // is dropped without extending the window, and one at 61000 is sent.
            network_err_expiretime = nowT + 60000L;
        }

        AppUtil.d("appErr = " + action + "," + msg);
        Map<String, String> app_err = new HashMap<>();
        app_err.put("action", action);
        // msg repeats the action as a prefix, so appErr("a", "b") sends action a and msg a_b.
        app_err.put("msg", action + "_" + msg);
        AppUtil.appAnalytics.event("app_err", app_err);
    }

    public static void appLoading_finish(String name, String time) {
        Map<String, String> appLoading = new HashMap<>();
        appLoading.put("time", name + "_" + time);
        AppUtil.appAnalytics.event("app_loading", appLoading);
    }

    public static void appLoading_start(String s) {
        Map<String, String> appLoading = new HashMap<>();
        appLoading.put("time", s + "_start");
        AppUtil.appAnalytics.event("app_loading", appLoading);
    }

    public static void appPayed() {
        Map<String, String> app_payed = new HashMap<>();
        app_payed.put("action", StringUtil.isEmpty(AppEventRecorder.lastAppAction) ? "0" : AppEventRecorder.lastAppAction);
        AppUtil.appAnalytics.event("app_payed", app_payed);
    }

    public static void appPrepay() {
        Map<String, String> app_prepay = new HashMap<>();
        app_prepay.put("action", StringUtil.isEmpty(AppEventRecorder.lastAppAction) ? "0" : AppEventRecorder.lastAppAction);
        AppUtil.appAnalytics.event("app_prepay", app_prepay);
    }

    public static void uiEvent(String action) {
        uiEvent(action, null);
    }

    public static void uiEvent(String action, String flag) {
        uiEvent(action, flag, true);
    }

    /**
     * flag is appended with no separator, so action x with flag 404 gives x404. A null action
     * sends an empty map, and when setLast is true it still records null as the last action.
     */
    public static void uiEvent(String action, String flag, boolean setLast) {
        if (setLast) {
            lastAppAction = action;
        }

        Map<String, String> app_event = new HashMap<>();
        if (action != null) {
            if (flag != null) {
                app_event.put("action", action + flag);
            } else {
                app_event.put("action", action);
            }
        }
        AppUtil.appAnalytics.event("app_event", app_event);
    }
}
