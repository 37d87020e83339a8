/*
 * Starts an Alipay payment and turns its result into a listener callback. pay stores the listener
 * in a static field and starts a new thread. executePay runs the blocking PayTask.payV2 call and
 * posts the result map to a handler, which reports status 9000 as success and any other status as
 * a failure carrying that code.
 */
package com.priratra.cnlibs;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

import app.editor.EditorDialogRunnable;

import java.util.Map;

public abstract class AliSDK {
    /**
     * Shared by all calls, so a second pay call before the first result arrives replaces the
     * listener that receives it.
     */
    private static IPayListener payListener;

    public static class PayHandler extends Handler {
        private PayHandler() {}

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1001:
                    Map<String, String> paymentResult = (Map) msg.obj;
                    // A missing or non-numeric resultStatus makes parseInt throw here.
                    int resultStatus = Integer.parseInt(paymentResult.get("resultStatus"));
                    if (resultStatus != 9000) {
                        payListener.failed(resultStatus);
                    } else {
                        payListener.success("");
                    }
                    break;
            }
        }
    }

    private static PayHandler myHandler = new PayHandler();

    // 在子线程中调起支付宝支付，结果交给 Handler 处理
    private static void executePay(final Activity activity, final String orderInfo) {
        PayTask payTask = new PayTask(activity);
        Map<String, String> result = payTask.payV2(orderInfo, true);
        Message msg = new Message();
        msg.what = 1001;
        msg.obj = result;
        myHandler.sendMessage(msg);
    }

    public static void doPay(Activity activity, String orderInfo) {
        executePay(activity, orderInfo);
    }

    public static void pay(final Activity activity, final String orderInfo, IPayListener listener) {
        payListener = listener;
        Thread paymentThread = new Thread(new EditorDialogRunnable(12, activity, orderInfo));
        paymentThread.start();
    }
}
