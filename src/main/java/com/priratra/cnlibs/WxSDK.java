/*
 * Wraps the WeChat open SDK for login, payment and opening a customer-service chat. init creates
 * the shared IWXAPI object, registers the app ID, and listens for WeChat's refresh broadcast so it
 * can register again. Every other method uses that object, so init must run first. login and pay
 * check that WeChat is installed, store the caller's listener in a public static field and send a
 * request; the listener is not stored when the check fails.
 */
package com.priratra.cnlibs;

import app.helper.StringHelper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.priratra.globallibs.AppInfo;
import com.priratra.globallibs.AppUtil;
import com.priratra.globallibs.constant.AppConfig;
import com.priratra.globallibs.service.AppClient;
import com.priratra.langlibs.R;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

public abstract class WxSDK {
    /**
     * Kept so registerApp can register again with the same ID when the refresh broadcast arrives.
     */
    private static String AppID;
    public static IWXAPI wxApi;
    /**
     * Each login or pay call that passes the install check replaces its listener field, so only
     * the latest caller's listener is held.
     */
    public static ILoginListener loginListener;
    public static IPayListener payListener;

    public static void goKf(String wxkf) {
        JSONObject param = new JSONObject();
        // A failed put is only logged, so the scene parameter may lack the app ID or the user ID.
        try {
            param.put("a", AppInfo.appID);
            param.put("u", AppInfo.getUID());
        } catch (Exception e) {
            AppUtil.e(e);
        }
        // Appends the URI-encoded JSON as scene_param. The leading & assumes the given URL already
        // carries a query string.
        String kfurl = StringHelper.newBuilderPair(wxkf, "&scene_param=")
                .append(AppClient.encodeURIComponent(param.toString())).toString();
        AppUtil.d(StringHelper.concat("kfurl = ", kfurl));

        WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
        // 企业微信ID
        req.corpId = AppConfig.wxkfCorpId;
        // 客服URL
        req.url = kfurl;
        wxApi.sendReq(req);
    }

    public static void init(String id, Context context) {
        AppID = id;
        wxApi = WXAPIFactory.createWXAPI(context, id, false);
        registerApp();
        // API 26 and above register it as exported through ContextCompat; older versions call
        // registerReceiver directly.
        if (Build.VERSION.SDK_INT >= 26) {
            ContextCompat.registerReceiver(context, new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    registerApp();
                }
            }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"), ContextCompat.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    registerApp();
                }
            }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        }
    }

    public static void registerApp() {
        wxApi.registerApp(AppID);
    }

    public static boolean isWXInstalled() {
        return wxApi.isWXAppInstalled();
    }

    public static void login(ILoginListener listener) {
        if (!wxApi.isWXAppInstalled()) {
            listener.loginFailed(AppInfo.appContext.getString(R.string.msg_un_install_wx));
            return;
        }
        loginListener = listener;

        final SendAuth.Req req = new SendAuth.Req();
        // Requests user-info scope and sends a fixed state string with the request.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_appstate";
        wxApi.sendReq(req);
    }

    public static void pay(JSONObject jdata, IPayListener listener) {
        if (!wxApi.isWXAppInstalled()) {
            listener.failed(-1);
            return;
        }
        payListener = listener;
        PayReq request = new PayReq();
        // optString returns an empty string for any missing key, so incomplete pay data still
        // builds a request instead of failing here.
        request.appId = jdata.optString("appid");
        request.partnerId = jdata.optString("partnerid");
        request.prepayId = jdata.optString("prepayid");
        request.packageValue = jdata.optString("package");
        request.nonceStr = jdata.optString("noncestr");
        request.timeStamp = jdata.optString("timestamp");
        request.sign = jdata.optString("sign");
        request.signType = jdata.optString("signType");
        wxApi.sendReq(request);
    }
}
