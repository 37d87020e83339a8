/*
 * Adapts the WeChat and Alipay helpers to the ICNSDK interface and turns their login and payment
 * callbacks into IPayLoginListener success or failure calls. Both payment paths record a prepay
 * event before starting and record a payed event only on success. A failure becomes a readable
 * message that carries the numeric error code.
 */
package com.priratra.cnlibs;

import android.app.Activity;

import com.priratra.analysis.AppEventRecorder;
import com.priratra.globallibs.AppInfo;
import com.priratra.globallibs.AppUtil;
import com.priratra.globallibs.base.ICNSDK;
import com.priratra.globallibs.listener.IPayLoginListener;
import com.priratra.globallibs.ui.dialog.Tips;

import org.json.JSONObject;

public class CNSDK implements ICNSDK {
    @Override
    public void init() {
        // Must run before wxlogin, wxpay, hasWx or wxkefu, since they all use the WeChat API
        // object created here.
        WxSDK.init(AppUtil.getWXID(), AppInfo.appContext);
    }

    @Override
    public void wxlogin(IPayLoginListener listener) {
        WxSDK.login(new ILoginListener() {
            @Override
            public void loginSuccess(String wxcode) {
                listener.onSuccess(wxcode);
            }

            @Override
            public void loginFailed(String msg) {
                listener.onFailure(msg);
            }
        });
    }

    @Override
    public void alipay(Activity activity, String payparam, IPayLoginListener listener) {
        AppEventRecorder.appPrepay();
        AppUtil.run(() -> {
            AliSDK.pay(activity, payparam, new IPayListener() {
                @Override
                public void success(String msg) {
                    AppEventRecorder.appPayed();
                    listener.onSuccess(msg);
                }

                @Override
                public void failed(int result) {
                    listener.onFailure("支付宝支付失败，错误码" + result);
                }
            });
        });
    }

    @Override
    public void wxpay(JSONObject data, IPayLoginListener listener) {
        AppEventRecorder.appPrepay();
        WxSDK.pay(data, new IPayListener() {
            @Override
            public void failed(int result) {
                // WxSDK.pay reports -1 when WeChat is not installed, so in that case the message
                // ends in -1.
                listener.onFailure("微信支付失败，错误码" + result);
            }

            @Override
            public void success(String msg) {
                AppEventRecorder.appPayed();
                listener.onSuccess(msg);
            }
        });
    }

    @Override
    public boolean hasWx() {
        return WxSDK.isWXInstalled();
    }

    @Override
    public void wxkefu(String url) {
        // Checked first so the user sees an install prompt instead of a request being sent to an
        // app that is not there.
        if (!hasWx()) {
            Tips.err("请安装微信");
            return;
        }
        WxSDK.goKf(url);
    }
}
