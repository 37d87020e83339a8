/*
 * Gives activities shared helpers for loading indicators, tips, status bar styling, file picking
 * and app-wide event listeners. Listeners registered through addListener are recorded in evtlist
 * and removed from the AppEvent singleton in onDestroy, so subclasses should register through it
 * to get that cleanup. Activity results are forwarded both to the file selector that openAllFile
 * uses and to the Google manager.
 */
package com.priratra.globallibs.base;

import app.listener.CallbackRouter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.priratra.globallibs.AppUtil;
import com.priratra.globallibs.business.GoogleMgr;
import com.priratra.globallibs.event.AppEvent;
import com.priratra.globallibs.event.AppEventCallback;
import com.priratra.globallibs.file.FilePickListener;
import com.priratra.globallibs.file.FileSelector;
import com.priratra.globallibs.ui.UIUtil;
import com.priratra.globallibs.ui.dialog.Loading;
import com.priratra.globallibs.ui.dialog.Tips;

import app.listener2.MainExecListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseActivity extends AppCompatActivity {

    protected AppCompatActivity context;
    private final FileSelector filetool = new FileSelector();
    /**
     * Keyed by event id; holds at most one callback per event, the first one added.
     */
    public HashMap<Integer, AppEventCallback> evtlist = new HashMap<>();

    public static void openFileAfterAdComplete(FilePickListener listener, List list) {
        AppUtil.execAfterOpenAdComplete(new MainExecListener(listener, list));
    }

    public static void notifyOpenFile(FilePickListener listener, List list) {
        listener.onOpenFile(list);
    }

    /**
     * A second call with an event already in evtlist is ignored entirely, even with a different
     * callback, so that callback is never registered with AppEvent.
     */
    public void addListener(Integer evt, AppEventCallback cb) {
        if (UIUtil.isDestoryed(this)) {
            return;
        }

        if (!evtlist.containsKey(evt)) {
            AppEvent.getInstance().addListener(evt, cb);
            evtlist.put(evt, cb);
        }
    }

    public void hideLoading() {
        Loading.hide(this);
    }

    public void initStatusBar(boolean isDarkFont, View barView) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(isDarkFont).statusBarView(barView).init();
    }

    public void initStatusBar(boolean isDarkFont) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(isDarkFont).init();
    }


    /**
     * color goes through Color.parseColor, so it must be a form such as "#FFFFFF" or "#80FFFFFF";
     * an unparseable string throws IllegalArgumentException before the bar is set up.
     */
    public void initStatusBar(boolean isDarkFont, View barView, String color) {
        barView.setBackgroundColor(Color.parseColor(color));
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(isDarkFont).statusBarView(barView).init();
    }

    /**
     * Every result goes to both handlers regardless of request code; matching the code is left to
     * them.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        AppUtil.d("onActivity onActivityResult");
        super.onActivityResult(requestCode, resultCode, data);
        // Within this class context is set only here, so it stays null until the first activity
        // result.
        context = this;
        if (filetool != null) {
            filetool.onResult(requestCode, resultCode, data);
        }
        GoogleMgr.getInstance().handleLoginResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        for (Map.Entry<Integer, AppEventCallback> entry : evtlist.entrySet()) {
            AppEvent.getInstance().removeListener(entry.getKey(), entry.getValue());
        }
        evtlist.clear();
        // After this the map is gone, so evtlist must not be used once onDestroy has run.
        evtlist = null;
    }

    public void openAllFile(FilePickListener callback) {
        filetool.openAllFile(this, new CallbackRouter(callback, 24));
    }

    public void runUI(Runnable runnable) {
        AppUtil.run(this, runnable);
    }

    public void showLoading() {
        Loading.show(this);
    }

    /**
     * msg must not be null, since toString is called on it directly.
     */
    public void tip(Object msg) {
        Tips.tip(msg.toString());
    }

    public void tipSysOK() {
        Tips.tipSysOK();
    }

    public void tip(int idc) {
        Tips.tip(idc);
    }
}
