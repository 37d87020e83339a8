/*
 * Contract for a payment and login SDK: init, Alipay and WeChat payment, WeChat login, an install
 * check, and wxkefu with a URL.
 */
package com.priratra.globallibs.base;

import android.app.Activity;

import com.priratra.globallibs.listener.IPayLoginListener;

import org.json.JSONObject;

public interface ICNSDK{

    /**
     * 初始化
     */
    void init();

    /**
     * 支付宝支付
     */
    void alipay(Activity activity,String orderinfo, IPayLoginListener listener);

    /**
     * 微信支付
     */
    void wxpay(JSONObject param, IPayLoginListener listener);

    /**
     * 微信登录
     */
    void wxlogin( IPayLoginListener listener);

    /**
     * 是否有微信
     */
    boolean hasWx();

    void wxkefu(String url);
}
