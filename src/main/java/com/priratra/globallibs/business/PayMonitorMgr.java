/*
 * Starts a payment through PayMgr and attaches a lifecycle observer that runs PayMgr.syncVIP when
 * the given Lifecycle is destroyed, discarding the result. Only one observer is held at a time,
 * and each call to monitor replaces it.
 */
package com.priratra.globallibs.business;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.priratra.globallibs.AppUtil;
import com.priratra.globallibs.listener.IGetDataListener;
import com.priratra.globallibs.ui.UIUtil;

public class PayMonitorMgr
{
    private static PayMonitorMgr _instance;

    public static PayMonitorMgr getInstance()
    {
        if (_instance == null)
            _instance = new PayMonitorMgr();
        return _instance;
    }

    /**
     * Type 2 pays by WeChat V3 and type 1 by Alipay, with aliPayChannelId as the endpoint type.
     * Other types start no payment but still attach the monitor. A destroyed activity or a fast
     * repeat click returns before any monitoring.
     */
    public void pay(
            AppCompatActivity activity,
            Lifecycle owner,
            int type, String price, String productId, int aliPayChannelId,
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
            PayMgr.getInstance().WXPayV3(price, productId, callback);
        }

        if (type == 1)
        {
            PayMgr.getInstance().aliPay2(activity, aliPayChannelId, price, productId, callback);
        }

        monitor(owner);
    }

    private DefaultLifecycleObserver payObserver = null;

    /**
     * The previously held observer is removed from the Lifecycle passed in now before a new one
     * replaces it.
     */
    public void monitor(Lifecycle lifecycleOwner)
    {
        // 移除之前的监听
        if (payObserver != null)
        {
            lifecycleOwner.removeObserver(payObserver);
        }

        payObserver = new DefaultLifecycleObserver()
        {
            @Override
            public void onDestroy(@NonNull LifecycleOwner owner)
            {
                // After delegating to the default, the observer detaches itself and then syncs VIP
                // with a listener that ignores both outcomes.
                DefaultLifecycleObserver.super.onDestroy(owner);

                // 页面销毁后同步VIP状态
                owner.getLifecycle().removeObserver(this);

                AppUtil.d("payObserver onDestroy");

                PayMgr.getInstance().syncVIP(new IGetDataListener<Boolean>()
                {
                    @Override
                    public void onFailure(Object err)
                    {
                    }

                    @Override
                    public void onSuccess(Boolean data)
                    {
                    }
                });
            }
        };

        lifecycleOwner.addObserver(payObserver);
    }
}
