/*
 * Connects the editor page's JavaScript with the native editor view in both directions. The page
 * calls the annotated methods through the object named "ReactNativeWebView". These update the
 * view's flags or pass work to AppUtil.run. The view and WpsUI call execJavascript through
 * js_setTitle and js_startDownload to run page functions on the UI thread.
 */
package com.priratra.globallibs.doceditor.wps;

import android.webkit.JavascriptInterface;

import com.priratra.analysis.EditorRecorder;
import com.priratra.globallibs.AppUtil;
import com.priratra.globallibs.business.CommonMgr;
import com.priratra.globallibs.service.AppClient;
import com.priratra.globallibs.ui.UIUtil;

class WpsJS {
    private final DocEditorWpsView editorView;
    public WpsJS(DocEditorWpsView nativeView) {
        this.editorView = nativeView;
        // The page reaches this object as window.ReactNativeWebView; methods marked
        // @JavascriptInterface are the only ones it can call.
        nativeView.addJavascriptInterface(this, "ReactNativeWebView");
    }

    @JavascriptInterface
    @SuppressWarnings("unused")
    public void appErr(int msg, String error) {
        CommonMgr.getInstance().OfficeAppErr(msg, error);
    }


    @JavascriptInterface
    @SuppressWarnings("unused")
    public void docChanged() {
        // Only sets the flag; quitEditor and save read it to decide whether a save is needed.
        editorView.isDocChanged = true;
    }

    public void execJavascript(String script) {
        // Does nothing once the activity is destroyed; WebView calls must run on the UI thread,
        // which is why runOnUiThread is used.
        if (UIUtil.isDestoryed(editorView.mActivity)) return;
        AppUtil.d("execJavascript:" + script);
        editorView.mActivity.runOnUiThread(() -> editorView.evaluateJavascript(script, null));
    }

    public void js_setTitle(String encodedFileName) {
        // The name is encoded by AppClient.encodeURIComponent and placed inside a double-quoted
        // JavaScript string.
        execJavascript("js_setTitle(\"" + AppClient.encodeURIComponent(encodedFileName) + "\")");
    }

    public void js_startDownload(int quit) {
        // save() passes 0 and the unsave dialog passes 1; the number goes into the script
        // unchanged.
        execJavascript("js_startDownload(" + quit + ")");
    }

    @JavascriptInterface
    @SuppressWarnings("unused")
    public void onDocLoaded() { // doc loaded successfully
        EditorRecorder.open_complete();
        editorView.isDocLoaded = true;
        // Sending the title after the load is reported means it reaches a page that has already
        // loaded.
        js_setTitle(editorView.filename);
    }

    @JavascriptInterface
    @SuppressWarnings("unused")
    public void onInited() {
        if (editorView.editorListener != null) {
            editorView.editorListener.onInited();
        }
    }

    @JavascriptInterface
    @SuppressWarnings("unused")
    public void quitEditor() {
        AppUtil.run(editorView::quitEditor);
    }

    @JavascriptInterface
    @SuppressWarnings("unused")
    public void saveFile(String url, int isquit) {
        AppUtil.d("saveurl= " + url);
        // Only 1 means quit; any other number saves and stays in the editor.
        AppUtil.run(() -> editorView.onSaveFile(url, isquit == 1));
    }

    @JavascriptInterface
    @SuppressWarnings("unused")
    public void showLoading() {
        AppUtil.run(() -> editorView.appUI.showLoading());
    }
}
