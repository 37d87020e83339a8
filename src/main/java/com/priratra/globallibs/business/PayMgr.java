/*
 * Singleton that runs in-app purchases over WeChat Pay and Alipay and then confirms the resulting
 * VIP status. Each payment entry point records the price, asks MainService for an order, hands the
 * returned order data to AppUtil.CNSDK for the platform payment, and on success calls syncVIP.
 * syncVIP resets a retry counter and refreshes the user info; while MainMgr does not report VIP
 * and the counter allows, the handler schedules a delayed runnable after one second. Once VIP is
 * seen, the stored price is reported through adUpload_PayComplete. Callers learn the outcome
 * through IGetDataListener, where onSuccess carries whether VIP was reached.
 */
package com.priratra.globallibs.business;

import app.pay.callback.PayExecCallback;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import app.editor.EditorDialogRunnable;

import com.priratra.globallibs.AppInfo;
import com.priratra.globallibs.AppUtil;
import com.priratra.globallibs.base.BaseFragmentDialog;
import com.priratra.globallibs.entity.UserInfoEntity;
import com.priratra.globallibs.listener.IDialogListener;
import com.priratra.globallibs.listener.IGetDataListener;
import com.priratra.globallibs.listener.IPayLoginListener;
import com.priratra.globallibs.ui.UIUtil;
import com.priratra.globallibs.ui.dialog.PhoneBindDialog;
import com.priratra.globallibs.ui.dialog.Tips;
import com.priratra.langlibs.R;

import org.json.JSONObject;

public class PayMgr
{
    private static PayMgr _instance;

    /**
     * Created lazily on the first call, so every caller shares this one instance and with it the
     * price and the retry counter.
     */
    public static PayMgr getInstance()
    {
        if (_instance == null)
            _instance = new PayMgr();
        return _instance;
    }

    /**
     * Pays through WeChat, first binding a WeChat account when the cached user info is missing or
     * not bound. The activity is cast to AppCompatActivity for the login, so callers must pass
     * one. A login failure goes straight to callback.onFailure, while a login success moves on to
     * payment whatever Boolean it carries.
     */
    public void wxBind2Pay(
            Activity activity,
            String price,
            String productId,
            IGetDataListener callback)
    {
        UserInfoEntity userinfo = MainMgr.getInstance().getUserinfo();
        if (userinfo != null && userinfo.hasBindWx())
        {
            // 如果已经绑定微信，直接支付
            __wxBind2Pay(price, productId, callback);
            return;
        }

        // 未绑定微信，先绑定微信
        AccountMgr.getInstance().WXLoginV2((AppCompatActivity) activity, new IGetDataListener<Boolean>()
        {
            @Override
            public void onSuccess(Boolean data)
            {
                __wxBind2Pay(price, productId, callback);
            }

            @Override
            public void onFailure(Object err)
            {
                callback.onFailure(err);
            }
        });
    }

    /**
     * Requests a WeChat order from MainService.wxPay with a null third argument, pays it through
     * the SDK, and syncs VIP when the SDK succeeds. An SDK failure is reported as the localized
     * lb_buy_failed text instead of the SDK's own error, but an order-request failure passes its
     * error through unchanged.
     */
    private void __wxBind2Pay(String price, String productId, IGetDataListener callback)
    {
        // Stored for __syncVIP_handle, which reports it once VIP is confirmed; a later payment
        // started on this singleton overwrites it.
        this.price = price;

        MainService.getInstance().wxPay(price, productId, null, new IGetDataListener<JSONObject>()
        {
            @Override
            public void onSuccess(JSONObject data)
            {
                AppUtil.CNSDK.wxpay(data, new IPayLoginListener()
                {
                    @Override
                    public void onSuccess(Object data)
                    {
                        // 支付成功
                        syncVIP(callback);
                    }

                    @Override
                    public void onFailure(Object err)
                    {
                        callback.onFailure(AppInfo.appContext.getString(R.string.lb_buy_failed));
                    }
                });
            }

            @Override
            public void onFailure(Object err)
            {
                callback.onFailure(err);
            }
        });
    }

    /**
     * Same flow as __wxBind2Pay, but it uses the wxPayV3 order endpoint, skips the binding step
     * and passes SDK errors to the callback unchanged.
     */
    public void WXPayV3(
            String price, String productId,
            IGetDataListener callback
    )
    {
        this.price = price;

        MainService.getInstance().wxPayV3(price, productId, new IGetDataListener<JSONObject>()
        {
            @Override
            public void onSuccess(JSONObject data)
            {
                AppUtil.CNSDK.wxpay(data, new IPayLoginListener()
                {
                    @Override
                    public void onSuccess(Object data)
                    {
                        // 支付成功
                        syncVIP(callback);
                    }

                    @Override
                    public void onFailure(Object err)
                    {
                        callback.onFailure(err);
                    }
                });
            }

            @Override
            public void onFailure(Object err)
            {
                callback.onFailure(err);
            }
        });
    }

    /**
     * Attempts made in the current sync round. syncVIP resets it, each __syncVIP call raises it,
     * and __syncVIP_handle compares it against vipSyncMaxRetry.
     */
    int vipSyncTimes = 0;
    final int vipSyncMaxRetry = 3;

    // 刷新用户信息后处理VIP同步结果
    public void __syncVIP(IGetDataListener<Boolean> callback)
    {
        // The count goes up before the request, so the handler already sees this attempt included:
        // the first round reaches the handler with 1.
        vipSyncTimes++;

        // Both outcomes go to the handler, so a failed refresh still counts as an attempt and is
        // judged on whatever isVIP reports.
        MainMgr.getInstance().requestUserInfo(new IGetDataListener<Boolean>()
        {
            @Override
            public void onSuccess(Boolean data)
            {
                __syncVIP_handle(callback);
            }

            @Override
            public void onFailure(Object err)
            {
                __syncVIP_handle(callback);
            }
        });
    }

    // 处理VIP同步结果
    public void __syncVIP_handle(IGetDataListener<Boolean> callback)
    {
        Boolean isvip = MainMgr.getInstance().isVIP();
        // With vipSyncMaxRetry at 3, the handler reschedules while vipSyncTimes is 1, 2 or 3. At 4
        // it stops and reports false through onSuccess rather than onFailure.
        if (!isvip && vipSyncTimes <= vipSyncMaxRetry)
        {
            // 没有升级VIP的情况下，递归请求同步
            Runnable r = new EditorDialogRunnable(16, this, callback);
            AppUtil.runDelay(1000, r);
            return;
        }

        // The payment is reported only on a confirmed upgrade, using the price stored by the most
        // recent payment entry point.
        if (isvip)
        {
            // 升级了就需要上报广告支付成功
            MainService.getInstance().adUpload_PayComplete(price);
        }
        // onSuccess serves both outcomes, and the Boolean tells the caller whether VIP was
        // reached.
        callback.onSuccess(isvip);
    }

    /**
     * Static bridge that starts another refresh round through __syncVIP, which raises the counter
     * again.
     */
    public static void invokeSyncVIPHandle(PayMgr _this, IGetDataListener<Boolean> callback)
    {
        _this.__syncVIP(callback);
    }

    /**
     * Public start of a sync round. Resetting the counter first gives every payment its own full
     * retry budget.
     */
    public void syncVIP(IGetDataListener<Boolean> callback)
    {
        vipSyncTimes = 0;
        __syncVIP(callback);
    }

    /**
     * Chooses the Alipay order endpoint by type: 2 uses aliPay, 3 uses aliPayZBV2, and any other
     * value uses aliPayZB. The raw order response goes to callback_ unchanged.
     */
    public void aliPay(int type, String price, String productId, IGetDataListener callback_)
    {
        this.price = price;

        if (type == 2)
        {
            MainService.getInstance().aliPay(price, productId, callback_);
        }
        else if (type == 3)
        {
            MainService.getInstance().aliPayZBV2(price, productId, callback_);
        }
        else
        {
            MainService.getInstance().aliPayZB(price, productId, callback_);
        }
    }

    /**
     * Orders through aliPay, passes the response's "data" string to the SDK as the payment order,
     * and syncs VIP on success. optString yields an empty string when "data" is absent, and that
     * empty string is still sent to the SDK.
     */
    public void aliPay2(
            Activity activity, int type, String price, String productId,
            IGetDataListener callback)
    {
        aliPay(type, price, productId, new IGetDataListener<JSONObject>()
        {
            @Override
            public void onSuccess(JSONObject data)
            {
                String payData = data.optString("data");

                AppUtil.CNSDK.alipay(activity, payData, new IPayLoginListener()
                {
                    @Override
                    public void onSuccess(Object data_)
                    {
                        // 同步VIP状态
                        syncVIP(callback);
                    }

                    @Override
                    public void onFailure(Object err)
                    {
                        callback.onFailure(err);
                    }
                });
            }

            @Override
            public void onFailure(Object err)
            {
                callback.onFailure(err);
            }
        });
    }

    /**
     * Registered accounts pay at once. Others first go through MainMgr.checkLogin, with a
     * PayExecCallback that carries every argument of this call.
     */
    public void aliPay2Bind(
            Activity activity, int type, String price, String productId,
            BaseFragmentDialog dialog, IGetDataListener callback)
    {
        if (AccountMgr.getInstance().isRegistered())
        {
            // 直接支付
            __aliPay2Bind(activity, type, price, productId, dialog, callback);
        }
        else
        {
            // 没有注册，先检查登录
            MainMgr.getInstance().checkLogin(new PayExecCallback(this, callback, activity, type, price, productId, dialog));
        }
    }

    /**
     * Takes the same arguments PayExecCallback is built with, plus the login result. A false
     * result ends with the failure message, and otherwise payment proceeds without checking
     * registration again.
     */
    public static void invokeAliPay2BindCallback(
            PayMgr payMgr, IGetDataListener callback, Activity activity, int type, String price, String productId,
            BaseFragmentDialog dialog, Boolean isLogin)
    {
        if (!isLogin)
        {
            callback.onFailure("请先登录");
            return;
        }
        payMgr.__aliPay2Bind(activity, type, price, productId, dialog, callback);
    }

    /**
     * Alipay flow that, after a successful payment by an unregistered account, shows a tip and
     * asks the user to bind before VIP is confirmed.
     */
    private void __aliPay2Bind(
            Activity activity, int type, String price, String productId,
            BaseFragmentDialog dialog, IGetDataListener callback)
    {
        aliPay(type, price, productId, new IGetDataListener<JSONObject>()
        {
            @Override
            public void onSuccess(JSONObject data)
            {
                String payData = data.optString("data");

                AppUtil.CNSDK.alipay(activity, payData, new IPayLoginListener()
                {
                    @Override
                    public void onSuccess(Object data_)
                    {
                        // Registration is read again here, after the payment completes, instead of
                        // being taken from the check made before paying.
                        if (AccountMgr.getInstance().isRegistered())
                        {
                            // 支付成功，同步VIP状态
                            syncVIP(callback);
                        }
                        else
                        {
                            // 未绑定用户，强制绑定

                            Tips.tip(com.priratra.langlibs.R.string.msg_tourist_bind_tip);

                            // Without a supplied dialog, PhoneBindDialog is shown; otherwise the
                            // caller's dialog is popped. In both cases confirming and cancelling
                            // both sync VIP, so the payment is confirmed whether or not the user
                            // binds.
                            if (null == dialog)
                            {
                                // 弹出强制绑定对话
                                PhoneBindDialog.getInstance().showDialog(activity, new IDialogListener()
                                {
                                    @Override
                                    public void onOK()
                                    {
                                        syncVIP(callback);
                                    }

                                    @Override
                                    public void onCancel()
                                    {
                                        syncVIP(callback);
                                    }

                                    @Override
                                    public void onFailed(Object err)
                                    {
                                        // This is the only path here that reports a dialog error
                                        // to the caller.
                                        callback.onFailure(err);
                                    }
                                });
                            }
                            else
                            {
                                dialog.pop(activity, new IDialogListener()
                                {
                                    @Override
                                    public void onOK()
                                    {
                                        syncVIP(callback);
                                    }

                                    @Override
                                    public void onCancel()
                                    {
                                        syncVIP(callback);
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onFailure(Object err)
                    {
                        callback.onFailure(err);
                    }
                });
            }

            @Override
            public void onFailure(Object err)
            {
                callback.onFailure(err);
            }
        });
    }

    /**
     * Top-level purchase entry: type 2 pays by WeChat, and any other type pays by Alipay with
     * aliPayChannelId used as the Alipay endpoint type. A destroyed activity or a quickly repeated
     * click returns at once without calling callback.
     */
    public void pay2Bind(
            AppCompatActivity activity, int type, String price, String productId, int aliPayChannelId,
            IGetDataListener callback
    )
    {
        if (UIUtil.isDestoryed(activity))
        {
            return;
        }

        if (UIUtil.isFastClick_3())
        {
            return;
        }

        if (type == 2)
        {
            // 微信支付
            wxBind2Pay(activity, price, productId, callback);
        }
        else
        {
            // 支付宝的支付
            if (MainMgr.getInstance().isLogin())
            {
                // 直接支付
                aliPay2Bind(activity, aliPayChannelId, price, productId, null, callback);
            }
            else
            {
                // 要先登录
                MainMgr.getInstance().uuidLogin(new IGetDataListener<Boolean>()
                {
                    @Override
                    public void onSuccess(Boolean data)
                    {
                        // Both Alipay paths pass a null dialog, so an unregistered payer later
                        // sees PhoneBindDialog.
                        aliPay2Bind(activity, aliPayChannelId, price, productId, null, callback);
                    }

                    @Override
                    public void onFailure(Object err)
                    {
                        // A failed uuid login only shows a system-error tip, and callback is never
                        // called in that case.
                        Tips.tipSysErr(err);
                    }
                });
            }
        }
    }

    /**
     * Price of the most recent payment started through any entry point, public and shared by all
     * flows on the singleton.
     */
    public String price;
}
