/*
 * Routes app analytics to the Umeng SDK. preInit turns off ICCID, IMEI and IMSI collection before
 * pre-initialising, init configures the SDK once per process, and event logs each event locally
 * before forwarding it. Every call that would reach Umeng is skipped when AppUtil.isDebug() is
 * true, so debug builds only log.
 */
package com.priratra;

import app.helper.StringHelper;

import com.priratra.globallibs.AppInfo;
import com.priratra.globallibs.AppUtil;
import com.priratra.globallibs.base.IAppAnalytics;
import com.priratra.globallibs.constant.AppConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.Map;

public class AnalyticsSDK implements IAppAnalytics {
    /**
     * Static, so the guard covers every instance; it is set even in debug builds, where
     * UMConfigure.init is skipped.
     */
    static boolean hasUMInit = false;

    @Override
    public void event(String id, Map<String, String> params) {
        // params must be non-null because its toString is used for the log line.
        AppUtil.d(StringHelper.buildTriple("AnalyticsSDK event=", id, ";").append(params.toString()).toString());
        if (!AppUtil.isDebug()) {
            MobclickAgent.onEvent(AppInfo.appContext, id, params);
        }
    }

    @Override
    public void init() {
        if (hasUMInit) return;

        String appkey = AppUtil.getMetaVal(AppInfo.appContext, "UM_APPKEY");
        String channel = AppUtil.getAppChannel(AppInfo.appContext);
        if (!AppUtil.isDebug()) {
            UMConfigure.init(AppInfo.appContext, appkey, channel, UMConfigure.DEVICE_TYPE_PHONE, null);
        }
        hasUMInit = true;
    }

    @Override
    public void preInit() {
        String appkey = AppUtil.getMetaVal(AppInfo.appContext, "UM_APPKEY");
        UMConfigure.enableIccidCollection(false);
        UMConfigure.enableImeiCollection(false);
        UMConfigure.enableImsiCollection(false);
        if (!AppUtil.isDebug()) {
            UMConfigure.preInit(AppInfo.appContext, appkey, AppInfo.appChannel);
        }
        AppConfig.enableOAID();
    }

    @Override
    public void setUID(int uid) {

    }
}
