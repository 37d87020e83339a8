/*
 * Gives the editor page a Java side: an object registered as the JavaScript global
 * ReactNativeWebView, whose annotated methods the page calls for the clipboard, VIP state, usage
 * reports, links and saving. The js_ helpers go the other way and run editor functions inside the
 * page. Saving is a chunked protocol driven by the page: startSaveBlob opens the file, saveBlob
 * appends decoded chunks, and finishSaveBlob closes it. After 200 ms, runFinishSaveBlob completes
 * the save through editorView. download_fos is the state these calls share; null means no save is
 * open, and any chunk that arrives then is dropped.
 */
package com.priratra.globallibs.doceditor.oo;

import android.util.Base64;
import android.webkit.JavascriptInterface;

import com.priratra.analysis.AppEventRecorder;
import com.priratra.globallibs.AppInfo;
import com.priratra.globallibs.AppUtil;
import com.priratra.globallibs.business.CommonMgr;
import com.priratra.globallibs.file.FileUtil;
import com.priratra.globallibs.listener.IExecListener;
import com.priratra.globallibs.misc.HelperFunc;
import com.priratra.globallibs.misc.StringUtil;
import com.priratra.globallibs.ui.UIUtil;
import com.priratra.globallibs.ui.dialog.H5Dialog;
import com.priratra.globallibs.ui.dialog.Tips;
import com.priratra.langlibs.R;

import app.helper.StringHelper;
import app.util.StringUtils2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Javascript中可以直接调用的逻辑
 * 
 *
 */
class InAppJS {
    private final DocEditorInAppView editorView;
    final String JSSTR_DocumentInstance_begin = "(function(){";
    final String JSSTR_DocumentInstance_end = "})()";

    public InAppJS(DocEditorInAppView editorView) {
        // Page scripts reach every @JavascriptInterface method below through this name; methods
        // without the annotation stay hidden from the page.
        this.editorView = editorView;
        // 将指定对象注入到此WebView的JavaScript环境中
        editorView.addJavascriptInterface(this, "ReactNativeWebView");
    }

    /**
     * Bridge methods run on a WebView background thread, but evaluateJavascript must run on the UI
     * thread. Scripts are therefore posted there as InAppJsTask mode 0, and nothing runs once the
     * activity is destroyed.
     */
    public void execJavascript(String script) {
        if (UIUtil.isDestoryed(editorView.mActivity)) {
            return;
        }
        AppUtil.d(StringHelper.concat("execJavascript:", script));
        editorView.mActivity.runOnUiThread(new InAppJsTask(this, script, 0));
    }

    @JavascriptInterface
    public String getClipboardData() {
        AppEventRecorder.uiEvent("获取剪贴板");
        return HelperFunc.getClipboardContent();
    }

    @JavascriptInterface
    public void setClipboardData(String data) {
        AppEventRecorder.uiEvent("设置剪贴板");
        HelperFunc.setClipboardContent(AppInfo.appContext, data);
    }

    @JavascriptInterface
    public String appChannel() {
        return AppInfo.appChannel;
    }

    /**
     * This is the shared failure path. It closes and drops any open stream, hides the progress
     * dialog and shows the save-failed tip; the partly written file stays on disk.
     */
    public void handleSaveBlob() {
        editorView.appUI.hideLoading();
        try {
            if (download_fos != null) {
                download_fos.close();
                download_fos = null;
            }
        } catch (Exception e) {
            AppUtil.e(e);
        }

        Tips.tip(R.string.lb_save_failed);
    }

    @JavascriptInterface
    public void finishSaveBlob() {
        if (download_fos == null) {
            return;
        }
        try {
            download_fos.flush();
            download_fos.close();
            download_fos = null;

            Tips.tip(R.string.lb_save_success);
        } catch (IOException e) {
            AppUtil.e(e);
            handleSaveBlob();
            return;
        }

        // Reached only when the flush and close succeeded. runFinishSaveBlob then runs through
        // InAppUiTask mode 2 after 200 ms.
        editorView.isDocChanged = false;
        // 延迟后结束保存流程
        AppUtil.runDelay(200, new InAppUiTask(this, 2));

    }

    @JavascriptInterface
    public boolean isKeyboardVisible() {
        return editorView.activityTouchListener.isShown;
    }

    /**
     * Opening the FileOutputStream truncates savefilepath, so each save rewrites the whole file. A
     * stream left over from an unfinished save is closed first.
     */
    @JavascriptInterface
    public void startSaveBlob(boolean json) {
        editorView.appUI.showLoading();
        File file = new File(editorView.savefilepath);
        if (download_fos != null) {
            try {
                download_fos.close();
            } catch (IOException e) {
                AppUtil.e(e);
            }
            download_fos = null;
        }
        try {
            download_fos = new FileOutputStream(file);
        } catch (IOException e) {
            AppUtil.e(e);
            handleSaveBlob();
        }
    }

    @JavascriptInterface
    public void saveBlob(String data) {
        if (download_fos == null) {
            return;
        }
        // Each chunk arrives as Base64 text, so "SGk=" adds the two bytes of "Hi"; chunks are
        // appended in call order.
        byte[] bytes = Base64.decode(data, Base64.DEFAULT);
        try {
            download_fos.write(bytes);
        } catch (IOException e) {
            AppUtil.e(e);
            handleSaveBlob();
        }
    }

    @JavascriptInterface
    public void showLoading() {
        editorView.appUI.showLoading();
    }

    @JavascriptInterface
    public boolean isGlobal() {
        return AppUtil.isGoogle();
    }

    @JavascriptInterface
    public void postMessage(String data) {
        editorView.onPostMessage(data);
    }

    @JavascriptInterface
    public boolean isVIP() {
        return editorView.isVIP;
    }

    @JavascriptInterface
    public void tipVIP() {
        Tips.tipMemberLimit();
    }

    @JavascriptInterface
    public void appUsage(String tag, String subTag, String msg) {
        AppEventRecorder.uiEvent(tag, subTag);
        CommonMgr.getInstance().AppUsage(tag, subTag, msg);
    }

    @JavascriptInterface
    public void appErr(int code, String msg) {
        CommonMgr.getInstance().OfficeAppErr(code, msg);
    }

    public void js_resumeEditor() {
        String jscode = "editorWin['Velritec_resumeEditor']()";
        execJavascript(jscode);
    }

    public void js_raiseEditor(float height) {
        // The float is appended in Java's text form, so a height of 320 produces "(320.0)".
        String jscode = "editorWin['Velritec_raiseEditor'](" + height + ")";
        execJavascript(jscode);
    }

    public void js_closePop(IExecListener<String> listener) {
        // evaluateJavascript returns its value JSON-encoded. An empty string arrives as two quote
        // characters and null or undefined as "null"; all three reach the listener as null, while
        // other results keep their quotes.
        String jscode = "javascript:(function(){return editorWin[\"Velritec_closePop\"]()})()";
        editorView.evaluateJavascript(jscode, data -> {
            String ret = null;
            if (!(StringUtil.isEmpty(data) || data.equals("\"\"") || "null".equals(data))) {
                ret = data;
            }
            listener.onSuccess(ret);
        });
    }

    public void js_startDownload(int index) {
        String jscode = StringUtils2.concatWithInt(index, "js_startDownload(", ")");
        execJavascript(jscode);
    }

    public void js_inputHide() {
        String jscode = "js_inputHide()";
        execJavascript(jscode);
    }

    public void js_closeEditor() {
        String jscode = "js_closeEditor()";
        execJavascript(jscode);
    }

    @JavascriptInterface
    public void docChanged() {
        // Set by the page on each edit and cleared by finishSaveBlob after a successful save.
        editorView.isDocChanged = true;
    }

    @JavascriptInterface
    public boolean isDocChanged() {
        return editorView.isDocChanged;
    }

    @JavascriptInterface
    public boolean hasLocalFont(String name) {
        return InAppRes.hasLocalFont(name);
    }

    @JavascriptInterface
    public void openURL(String title, String url) {
        AppUtil.run(editorView.mActivity, new InAppJsTask(this, url, 1));
    }

    public void runOpenURL(String url) {
        H5Dialog.getInstance().showDialog(editorView.mActivity, url, 0);
    }

    @JavascriptInterface
    public void downloadURL(String filepath) {
        // The output name is built from the source file's info and the editor's file name. The
        // file is then copied, and the download-success tip is shown.
        String outpath = FileUtil.getDownloadPath(FileUtil.getFileInfo(filepath), editorView.filename);
        editorView.saveFile(filepath, outpath, false, R.string.lb_download_to_directory_success);
    }

    public void runExecJavascript(String script) {
        editorView.evaluateJavascript(script, null);
    }

    @JavascriptInterface
    public void reloadEditor(int code) {
        editorView.appUI.reloadWithTip(code);
    }


    /*
     * 结束保存数据流
     */
    public void runFinishSaveBlob() {
        // With custom saving, the listener receives the saved path and the progress dialog closes
        // on either outcome, but afterSaveSuccess runs only on success. Without a listener the
        // method returns at once.
        if (editorView.useCustomSaving) {
            if (editorView.editorListener == null) {
                return;
            }
            editorView.editorListener.onSaving(editorView.savefilepath, false, new IExecListener() {
                @Override
                public void onFailure(Object data) {
                    editorView.appUI.hideLoading();
                }

                @Override
                public void onSuccess(Object data) {
                    editorView.appUI.hideLoading();
                    editorView.afterSaveSuccess(false);
                }
            });
        } else {
            editorView.appUI.hideLoading();
            editorView.afterSaveSuccess(false);
        }
    }

    // 保存文件的输出流
    FileOutputStream download_fos = null;
}
