/*
 * Watches an activity's content view for soft-keyboard changes and tracks how long the user has
 * been idle, reporting both through OnUserEventListener. The constructor registers a global layout
 * listener. On each layout pass it recomputes kb_height and isShown, but calls back only when the
 * shown state changes. Separately, startActiveCheck resets the activity time and starts a Timer
 * that fires onUserLeave once idle time passes mLeaveTime. userActive refreshes that time, and
 * stopActiveCheck cancels the timer.
 */
package com.priratra.globallibs.doceditor;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.priratra.globallibs.AppUtil;

import java.util.Timer;
import java.util.TimerTask;

public class ActivityTouchListener
{
    /**
     * Updated on every layout pass, including passes that raise no callback.
     */
    public boolean isShown;

    /**
     * Gap in pixels between the root view's bottom and the visible window frame's bottom.
     */
    public float kb_height = 0;

    /**
     * Volatile because userActive writes it on the caller's thread while the Timer thread reads
     * it.
     */
    private volatile long lastActiveTime;
    int mLeaveTime = 20;// 离开时间间隔，单位秒

    Timer activeTimer;
    ActivityTouchListener.OnUserEventListener userEventListener;

    Activity mCurrentActivity;

    public ActivityTouchListener(Activity activity, ActivityTouchListener.OnUserEventListener listener) {
        mCurrentActivity = activity;
        userEventListener = listener;
        setKeyboardVisibilityListener();
    }

    public ActivityTouchListener(Activity activity, int leaveTime, ActivityTouchListener.OnUserEventListener listener) {
        mCurrentActivity = activity;
        userEventListener = listener;
        mLeaveTime = leaveTime;
        setKeyboardVisibilityListener();
    }

    private void setKeyboardVisibilityListener() {
        final View rootView = mCurrentActivity.findViewById(android.R.id.content);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener () {
            private final Rect rect = new Rect();
            // Starts false, so a first layout with the keyboard hidden raises no callback.
            private boolean lastShowState;

            @Override
            public void onGlobalLayout() {
                int height = rootView.getRootView().getHeight();
                rootView.getWindowVisibleDisplayFrame(rect);
                ActivityTouchListener.this.kb_height = height - rect.bottom;

                // Example: a 2000 px root with a 700 px gap gives 700 > 300, so shown; a 100 px
                // gap stays under the 15% threshold.
                boolean isShown = ActivityTouchListener.this.kb_height > height * 0.15;
                ActivityTouchListener.this.isShown = isShown;
                if (isShown == lastShowState) {
                    return;
                }

                lastShowState = isShown;
                userEventListener.onKeyboardVisibilityChanged(isShown);
            }
        });
    }

    public void startActiveCheck() {
        AppUtil.d("startActiveCheck");
        // Stopping first means a repeated call replaces the old timer instead of leaving it
        // running, and userActive restarts the idle clock.
        stopActiveCheck();
        userActive();
        activeTimer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                long passtime = System.currentTimeMillis() - lastActiveTime;
                // Runs on the Timer's own thread, so onUserLeave is called off the UI thread.
                // Checks run every 5 s, so the event can arrive up to about 5 s past the limit;
                // stopping here fires it at most once per start.
                if (passtime > mLeaveTime * 1000L) {
                    userEventListener.onUserLeave();
                    stopActiveCheck();
                }
            }
        };
        activeTimer.schedule(task, 5000, 5000);
    }

    public void stopActiveCheck() {
        if (activeTimer != null) {
            AppUtil.d("stopActiveCheck");
            try {
                activeTimer.cancel();
                activeTimer.purge();
            } catch (Exception ex) {
                AppUtil.e(ex);
            } finally {
                activeTimer = null;
            }
        }
    }

    public void userActive() {
        lastActiveTime = System.currentTimeMillis();
    }

    public interface OnUserEventListener {
        void onUserLeave(); //用户离开事件：长时间未响应

        void onKeyboardVisibilityChanged(boolean opened);
    }
}
