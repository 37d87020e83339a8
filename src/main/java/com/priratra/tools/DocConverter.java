/*
 * Converts a document into images through a remote API and saves them to the album, driven by a
 * share-options dialog. The sheetsinfo overload of doc2img2Album pops the dialog, and the dialog's
 * choice feeds the options overload. That overload builds the request map and, for a protected
 * file with no password, hands off to tryWithPwd instead of calling the API. doc2img_api shows
 * progress, calls ApiTaskMgr, saves the returned image paths and reports through handleSuccess or
 * handleFailure. Every step uses the shared currentActivity, which callers must set first and
 * which handleSuccess and handleFailure clear to null.
 */
package com.priratra.tools;

import app.listener.util.ExecListenerHelper;

import app.task.runnables.DeferredTaskRunnable;

import app.ui.transition.ExecCallback;

import android.app.Activity;

import com.priratra.globallibs.AppUtil;
import com.priratra.globallibs.business.ApiTaskMgr;
import com.priratra.globallibs.file.DownloadPhotoUtil;
import com.priratra.globallibs.file.FileInfo;
import com.priratra.globallibs.listener.IExecListener;
import com.priratra.globallibs.listener.IGetDataListener;
import com.priratra.globallibs.listener.ISelectListener;
import com.priratra.globallibs.misc.HelperFunc;
import com.priratra.globallibs.misc.OfficeUtil;
import com.priratra.globallibs.misc.StringUtil;
import com.priratra.globallibs.ui.UIUtil;
import com.priratra.globallibs.ui.dialog.DialogShareImage;
import com.priratra.globallibs.ui.dialog.InputDialog;
import com.priratra.globallibs.ui.dialog.Progress;
import com.priratra.langlibs.R;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class DocConverter {

    /**
     * Used for the dialogs, the progress view and the hop back to the UI thread. It is null after
     * each handleSuccess or handleFailure, so it must be set again before the next conversion.
     */
    public static Activity currentActivity = null;
    /**
     * When false, showProgressBar still creates a Progress but does not pop it, so the conversion
     * runs with no visible loading view.
     */
    public static boolean showLoading = true;

    /**
     * Skips the protection check in doc2img_api_trypwd, so a non-empty password is sent as given.
     */
    public static void doc2imgApiAfterPassword(FileInfo fileInfo, HashMap apiParams, IExecListener execListener, String password) {
        doc2img_api(fileInfo, password, apiParams, execListener);
    }

    /**
     * Both buttons reset Progress and report through onSuccess: cancel passes null and OK passes
     * the entered text, so a listener can tell a cancel apart only by the null.
     */
    public static void showPasswordDialog(int passwordDesc, IExecListener listener) {
        InputDialog.getInstance().showDialog(currentActivity, passwordDesc, "", new ISelectListener<String>() {
            @Override
            public void onCancel() {
                Progress.reset();
                listener.onSuccess(null);
            }

            @Override
            public void onOK(String data) {
                Progress.reset();
                listener.onSuccess(data);
            }
        });
    }

    public static void doc2img2Album(FileInfo fileInfo, String password, JSONObject sheetsinfo, IExecListener listener) {
        DialogShareImage shareImageOptions = new DialogShareImage();
        shareImageOptions.sheetsinfo = sheetsinfo;
        shareImageOptions.finfo = fileInfo;
        shareImageOptions.pop(currentActivity);
        // A chosen option re-enters the options overload with the dialog's fields. Failures go
        // through ExecListenerHelper, and a cancel is forwarded to the caller's listener.
        shareImageOptions.listener = new IExecListener<Integer>() {
            @Override
            public void onFailure(Object data) {
                ExecListenerHelper.execFailed(this, data);
            }

            @Override
            public void onSuccess(Integer shareType) {
                doc2img2Album(fileInfo, password, shareImageOptions.outtype, shareImageOptions.excelislandscape, shareImageOptions.excelnotshowgridlines, shareImageOptions.exceliscenter, shareImageOptions.excelsheetindex, listener);
            }

            @Override
            public void onCancel(Object data) {
                listener.onCancel(data);
            }
        };
    }

    private static void doc2img_api_trypwd(FileInfo fileInfo, String password, HashMap<String, Object> apiParams, IExecListener execListener) {
        // Only an empty password triggers the protection check; a supplied password goes straight
        // to the API.
        if (StringUtil.isEmpty(password)) {
            if (OfficeUtil.isFileProtected(fileInfo)) {
                // The request is left to tryWithPwd, and the API is not called from here.
                tryWithPwd(new ExecCallback(fileInfo, apiParams, execListener, 3));
                return;
            }
        }

        doc2img_api(fileInfo, password, apiParams, execListener);
    }

    private static void doc2img_api(FileInfo fileInfo, String password, HashMap<String, Object> apiParams, IExecListener execListener) {
        // The type and url keys always come from fileInfo and overwrite any earlier values in the
        // map.
        apiParams.put("type", fileInfo.fileExt);
        apiParams.put("url", fileInfo.fileUri);

        // An empty password adds no password key, though a caller-supplied map may already hold
        // one.
        if (!StringUtil.isEmpty(password)) {
            apiParams.put("password", password);
        }

        // The progress view is created before the request so that every callback path can close
        // it.
        Progress progressBar = showProgressBar();
        ApiTaskMgr.getInstance().doc2img(apiParams, new IGetDataListener<JSONObject>() {
            @Override
            public void onFailure(Object sessionId) {
                // The API's failure value is passed on unchanged as the failure data.
                handleFailure(progressBar, execListener, sessionId);
            }

            @Override
            public void onSuccess(JSONObject res) {
                // A null response and a response without a "result" array both fail with null
                // data, and they run on this callback's thread rather than through runOnUiThread.
                if (null == res) {
                    handleFailure(progressBar, execListener, null);
                    return;
                }

                JSONArray jsonArray = res.optJSONArray("result");
                if (null == jsonArray) {
                    handleFailure(progressBar, execListener, null);
                    return;
                }


                // 保存图片到相册
                String outPhotoName = fileInfo.getFullName(HelperFunc.getRandName(0));
                // Each element of "result" is read in order as a path string; for example, a
                // three-element array fills paths[0] to paths[2].
                String[] paths = new String[jsonArray.length()];
                for (int i = 0; i < jsonArray.length(); ++i) {
                    paths[i] = jsonArray.optString(i);
                }

                // The images are saved synchronously on this thread under one name built from
                // fileInfo and a random name, and only then is the outcome posted.
                boolean ok = DownloadPhotoUtil.saveImages(outPhotoName, paths);

                // 这里需要回UI线程
                currentActivity.runOnUiThread(() -> {
                    if (!ok) {
                        handleFailure(progressBar, execListener, null);
                    } else {
                        handleSuccess(progressBar, execListener, null);
                    }
                });
            }
        });
    }


    /**
     * Closes the progress and clears currentActivity before notifying, so the listener runs with
     * no activity set.
     */
    public static void handleFailure(Progress progressBar, IExecListener execListener, Object sessionId) {
        progressBar.close();
        currentActivity = null;
        execListener.onFailure(sessionId);
    }

    /**
     * Uses the same order as handleFailure; doc2img_api always passes null as the success data.
     */
    public static void handleSuccess(Progress progressBar, IExecListener execListener, Object data) {
        progressBar.close();
        currentActivity = null;
        execListener.onSuccess(data);
    }

    /**
     * Always returns a Progress, even when showLoading keeps it hidden, so callers can close it in
     * every case.
     */
    public static Progress showProgressBar() {
        AppUtil.d("showProgressBar");

        Progress progressBar = new Progress();
        progressBar.progressTitle = R.string.lb_processing;

        if (showLoading) {
            progressBar.pop(currentActivity);
        }

        return progressBar;
    }

    public static void tryWithPwd(IExecListener<String> exec) {
        // With no live activity the callback gets null at once, the same value a cancelled
        // showPasswordDialog yields.
        if (UIUtil.isDestoryed(currentActivity)) {
            exec.onSuccess(null);
            return;
        }

        int msg = R.string.msg_file_need_password;
        // Otherwise the message id and callback are wrapped in a DeferredTaskRunnable and run
        // through AppUtil.
        AppUtil.run(new DeferredTaskRunnable(msg, exec));
    }

    // 文档转图片
    public static void doc2img2Album(FileInfo fileInfo, String password, int uiOutputType, int uiOutputOrientation, int uiDeleveGridNumberLine, int uiAlignCenter, int excelsheetindex, IExecListener listener) {
        // A fresh map per conversion keeps options from earlier calls from carrying over.
        HashMap<String, Object> apiParams = new HashMap<>();

        apiParams.put("outtype", uiOutputType);
        apiParams.put("excelislandscape", uiOutputOrientation);
        apiParams.put("excelnotshowgridlines", uiDeleveGridNumberLine);
        apiParams.put("exceliscenter", uiAlignCenter);
        // The sheet index is sent one-based, so a UI index of 0 goes out as 1.
        apiParams.put("excelsheetindex", excelsheetindex + 1);

        // 尝试用户输入密码
        doc2img_api_trypwd(fileInfo, password, apiParams, listener);
    }
}
