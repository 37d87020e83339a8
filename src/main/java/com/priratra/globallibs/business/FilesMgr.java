/*
 * Downloads a URL to a named local file and reports the result after a short delay, with a tip on
 * screen. Success waits 1000 ms and shows the caller's tip. Failure waits 500 ms and shows the
 * download-failed string. The listener may be null and is called after the tip.
 */
package com.priratra.globallibs.business;

import android.app.Activity;

import com.priratra.globallibs.AppUtil;
import com.priratra.globallibs.listener.IExecListener;
import com.priratra.globallibs.listener.IGetDataListener;
import com.priratra.globallibs.misc.HttpUtil;
import com.priratra.globallibs.ui.dialog.Tips;
import com.priratra.langlibs.R;

public class FilesMgr {
    private static FilesMgr _instance = null;

    static public FilesMgr getInstance() {
        if (_instance == null) {
            _instance = new FilesMgr();
        }
        return _instance;
    }


    public void ossFileExist(String filename, IGetDataListener<Boolean> listener) {
        MainService.getInstance().ossFileExist(filename, listener);
    }


    public void download2local(Activity act, String fullurl, String filename, final int tip, final IExecListener<Object> listener) {
        HttpUtil.safedownload(fullurl, filename, new IGetDataListener<String>() {
            @Override
            public void onSuccess(String obj) {
                AppUtil.runDelay(1000, () -> {
                    // The tip is passed to Tips.tip as an int, just like the resource id used on
                    // failure.
                    Tips.tip(tip);

                    if (listener != null) {
                        listener.onSuccess(null);
                    }
                });
            }

            @Override
            public void onFailure(final Object obj) {
                AppUtil.runDelay(500, () -> {
                    Tips.tip(R.string.lb_download_failed);
                    if (listener != null) {
                        listener.onFailure(obj);
                    }
                });
            }
        });
    }
}
