/*
 * Shows a non-cancelable loading dialog whose title reads a label plus a percentage estimated from
 * elapsed time, not from real work. onStart, or the 23003 event sent by reset(), records a start
 * time and runs updateProgress, which re-posts itself every 500 ms until maxLoadingTime has passed
 * and then either reveals the close button or closes with a warning. pop is ignored while the
 * dialog is already showing.
 */
package com.priratra.globallibs.ui.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.listener.MultiClickListener;

import com.priratra.globallibs.AppUtil;
import com.priratra.globallibs.R;
import com.priratra.globallibs.base.BaseFragmentDialog;
import com.priratra.globallibs.event.AppEvent;
import com.priratra.globallibs.event.AppEventCallback;
import com.priratra.globallibs.event.EventMessage;
import com.priratra.globallibs.listener.IDialogListener;
import com.priratra.globallibs.ui.UIUtil;

public class Progress extends BaseFragmentDialog {
    private View view;
    public int targetLoadingTime = 5600;// 预估加载时间(毫秒)
    public int maxLoadingTime = 40000;// 最大加载时间(毫秒)
    public int maxEndPercent = 93;// 到90~98% 就不会继续增长
    public int progressTitle = 0;// 标题
    private ImageButton closeBtn;
    private TextView titleTextView;//标题
    private long startTime = 0;
    public int timeoutErrMsg = 0;

    /**
     * Broadcasts event 23003; each Progress whose view registered the callback restarts its clock,
     * so its shown percentage drops back to 1%.
     */
    public static void reset() {
        AppEvent.getInstance().send(23003);
    }

    /**
     * Reached once elapsed time exceeds maxLoadingTime; a zero timeoutErrMsg means no message id
     * was given, so the user gets a close button instead of a warning.
     */
    private void timeoutExec() {
        if (timeoutErrMsg == 0) {
            closeBtn.setVisibility(View.VISIBLE);
        } else {
            close();
            DialogAlert.warn(aActivity(), timeoutErrMsg);
        }
    }

    @Override
    public void close() {
        super.close();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.loading_dialog);
        //取消通过按返回键取消
        setCancelable(false);
        // Math.random() is in [0,1), so the cap lands on an int from 90 to 98; for example 0.5
        // gives 94.5, truncated to 94.
        maxEndPercent = (int) (90 + (Math.random() * 9));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dialog_progress, null);
        titleTextView = view.findViewById(R.id.title);
        closeBtn = view.findViewById(R.id.closebtn);
        // Starts at 1% to match the floor that updateProgress enforces.
        titleTextView.setText(UIUtil.getString(progressTitle) + ": 1%");
        closeBtn.setOnClickListener(new MultiClickListener(this, 4));
        // 注册事件，重置进度条
        AppEventCallback resetCallback = new AppEventCallback() {
            @Override
            public void handleMessage(EventMessage m) {
                startLoading();
            }
        };
        // Kept in evtlist, so the base class removes it when the view is destroyed.
        evtlist.put(23003, resetCallback);
        AppEvent.getInstance().addListener(23003, resetCallback);
        return view;
    }

    /**
     * Closes first, then tells the listener, if there is one, that loading was cancelled.
     */
    private void onCloseClicked(View view) {
        close();
        if (listener != null) {
            listener.onCancel();
        }
    }

    /**
     * Static forwarder so code outside the class can reach the private close handler.
     */
    public static void onViewClick(Progress _this, View v) {
        _this.onCloseClicked(v);
    }

    /**
     * Resetting startTime is what sends the bar back to 1%.
     */
    private void startLoading() {
        startTime = System.currentTimeMillis();
        updateProgress();
    }

    @Override
    public void onStart() {
        super.onStart();
        startLoading();
    }

    @Override
    public void pop(Activity activity) {
        // Ignoring a second pop keeps the shown dialog and its start time in place.
        if (inShowing()) {
            return;
        }
        super.pop(activity);
    }

    @Override
    public void pop(Activity activity, IDialogListener listener) {
        if (inShowing()) {
            return;
        }
        super.pop(activity, listener);
    }

    public void updateProgress() {
        if (!inShowing()) {
            return;
        }
        // With the defaults, 2800 ms elapsed over a 5600 ms target gives 0.5, shown as 50%; from
        // about 5208 ms on the value is held at a cap of 93, and below 56 ms it is lifted to 1.
        long timeUsed = System.currentTimeMillis() - startTime;
        float percent = ((float) timeUsed / targetLoadingTime); // 计算当前进度百分比

        int value = (int) (percent * 100);
        if (value > maxEndPercent) {
            value = maxEndPercent;
        }
        if (value < 1) {
            value = 1;
        }
        String progressStr = UIUtil.getString(progressTitle) + ": " + value + "%";
        AppUtil.d(progressStr);
        // Text and timeout handling are guarded so a failure is only logged and the reschedule
        // below still runs.
        try {
            if (titleTextView != null) {
                titleTextView.setText(progressStr);
            }
            if (timeUsed > maxLoadingTime) {
                timeoutExec();
            }
        } catch (Exception e) {
            AppUtil.e(e);
        }
        // Polling stops once maxLoadingTime (40 s by default) is reached; until then the next
        // check runs in 500 ms and returns early if the dialog is no longer showing.
        if (timeUsed < maxLoadingTime) {
            AppUtil.runDelay(500, this::runUpdateProgress);
        }
    }

    private void runUpdateProgress() {
        updateProgress();
    }
}
