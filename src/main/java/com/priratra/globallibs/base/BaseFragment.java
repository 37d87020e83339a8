/*
 * Base fragment that forwards loading calls to its host BaseActivity, styles the status bar and,
 * in onDestroyView, unregisters callbacks recorded in evtlist from AppEvent.
 */
package com.priratra.globallibs.base;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;
import com.priratra.globallibs.event.AppEvent;
import com.priratra.globallibs.event.AppEventCallback;

import java.util.HashMap;
import java.util.Map;

public class BaseFragment extends Fragment {

    public HashMap<Integer, AppEventCallback> evtlist = new HashMap<>();

    public void hideLoading() {
        // The host must be a BaseActivity or the cast throws ClassCastException; with no host
        // attached the call does nothing.
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity == null) {
            return;
        }
        activity.hideLoading();
    }

    /**
     * 初始化透明状态栏
     *
     * @param isDarkFont true 表示状态栏文字图标呈黑色，false 表示呈白色
     * @param barView    需要为状态栏预留位置的view 状态栏颜色使用view背景色
     */
    public void initStatusBar(boolean isDarkFont, View barView) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(isDarkFont).statusBarView(barView).init();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The map is cleared but kept, so entries added after the view is recreated are still
        // cleaned up.
        for (Map.Entry<Integer, AppEventCallback> entry : evtlist.entrySet()) {
            AppEvent.getInstance().removeListener(entry.getKey(), entry.getValue());
        }
        evtlist.clear();
    }

    public void showLoading() {
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity == null) {
            return;
        }
        activity.showLoading();
    }
}
