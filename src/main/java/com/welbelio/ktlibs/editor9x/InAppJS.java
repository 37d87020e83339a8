/*
 * Bridges the editor page in the WebView and native code. The constructor registers this object
 * under the JavaScript name "ReactNativeWebView", so every method marked @JavascriptInterface can
 * be called from the page. execJavascript and the js_ helpers run script in the other direction.
 * Most page calls go to the DocEditorView passed in: they read or set its flags, or they call its
 * appUI, closeEditor, saveFile and onPostMessage. The rest go to shared helpers for analytics,
 * clipboard and app info.
 */
package com.welbelio.ktlibs.editor9x;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.priratra.analysis.AppEventRecorder;
import com.priratra.globallibs.AppInfo;
import com.priratra.globallibs.AppUtil;
import com.priratra.globallibs.business.CommonMgr;
import com.priratra.globallibs.file.FileUtil;
import com.priratra.globallibs.misc.HelperFunc;
import com.priratra.globallibs.ui.UIUtil;
import com.priratra.globallibs.ui.dialog.H5Dialog;
import com.priratra.globallibs.ui.dialog.Tips;
import com.priratra.langlibs.R;

/**
 * 在应用内提供的 JavaScript 中的 Native 方法
 */
class InAppJS {
    /**
     * Together with the end marker this makes an immediately invoked function wrapper, so script
     * placed between the two runs in its own function scope.
     */
    final String JSSTR_DocumentInstance_begin;
    final String JSSTR_DocumentInstance_end;
    private final DocEditorView editorView;

    public InAppJS(DocEditorView editorView) {
        JSSTR_DocumentInstance_begin = "(function(){";
        JSSTR_DocumentInstance_end = "})()";
        this.editorView = editorView;
        // WebView exposes an injected object only to pages loaded after this call, so the editor
        // page must be loaded or reloaded after construction to see the bridge.
        editorView.addJavascriptInterface(this, "ReactNativeWebView");
    }

    /**
     * 获取应用渠道字符串
     *
     * @return 应用渠道字符串
     */
    @JavascriptInterface
    public String appChannel() {
        return AppInfo.appChannel;
    }

    /**
     * Native 端应用错误埋点统一入口
     *
     * @param type    错误类型标识
     * @param message 错误码或错误描述信息，具体含义取决于 {@code type} 的值
     */
    @JavascriptInterface
    public void appErr(int type, String message) {
        CommonMgr.getInstance().OfficeAppErr(type, message);
    }

    /**
     * Web 侧统一应用使用行为埋点入口
     * <p>
     * 该方法用于记录用户在 Web 界面中的操作行为，并上报至
     * {@link com.priratra.globallibs.business.CommonMgr}。
     *
     * @param api        行为功能标识（API 名称）
     * @param position   功能入口位置标识
     * @param parameters 行为附加参数
     */
    @JavascriptInterface
    public void appUsage(String api, String position, String parameters) {
        // 分析引擎埋点
        AppEventRecorder.uiEvent(api, position);

        // 转发到 CommonMgr 统一统计处理
        CommonMgr.getInstance().AppUsage(api, position, parameters);
    }

    /**
     * Only sets the flag that isDocChanged reports back to the page; nothing in this class clears
     * it.
     */
    @JavascriptInterface
    public void docChanged() {
        editorView.isDocChanged = true;
    }

    /**
     * 下载文件到下载目录
     *
     * @param urls 下载地址
     */
    @JavascriptInterface
    public void downloadURL(String urls) {
        // The output path is built from the file info parsed from the URL and the editor's current
        // filename, then the view's saveFile does the copy and shows the success string.
        String outPath = FileUtil.getDownloadPath(FileUtil.getFileInfo(urls), editorView.filename);
        editorView.saveFile(urls, outPath, false, R.string.lb_download_to_directory_success);
    }

    /**
     * 执行 JavaScript 代码
     *
     * @param JavaScript Js 脚本
     */
    public void execJavascript(String JavaScript) {
        Activity ma = editorView.mActivity;
        // If the activity is already destroyed the script is dropped silently.
        if (UIUtil.isDestoryed(ma))
            return;

        AppUtil.d("execJavascript:" + JavaScript);
        // evaluateJavascript must run on the UI thread, while bridge callbacks arrive on a WebView
        // background thread, so the call is posted; the null callback discards any result.
        ma.runOnUiThread(() -> editorView.evaluateJavascript(JavaScript, null));
    }

    /**
     * 获取剪贴板内容
     *
     * @return 返回当前剪贴板内容
     */
    @JavascriptInterface
    public String getClipboardData() {
        AppEventRecorder.uiEvent("获取剪贴板");
        return HelperFunc.getClipboardContent();
    }

    /**
     * Web 侧点击了返回
     */
    @JavascriptInterface
    public void goBack() {
        editorView.closeEditor();
    }

    /**
     * 检查是否有本地字体文件
     *
     * @param fontName 字体文件名（包含扩展名）
     * @return 如果本地文件存在且可读取返回true，否则返回false
     */
    @JavascriptInterface
    public boolean hasLocalFont(String fontName) {
        return InAppRes.hasLocalFont(fontName);
    }

    /**
     * 获取文档是否被修改过
     */
    @JavascriptInterface
    public boolean isDocChanged() {
        return editorView.isDocChanged;
    }

    /**
     * 检查当前是否全球版
     *
     * @return 当全球版返回 true, 否则返回 false
     */
    @JavascriptInterface
    public boolean isGlobal() {
        return AppUtil.isGoogle();
    }

    /**
     * 键盘是否显示
     *
     * @return 如果键盘已经显示返回true，否则返回false
     */
    @JavascriptInterface
    public boolean isKeyboardVisible() {
        // The keyboard state is tracked by the view's touch listener; this only reports its
        // current value.
        return editorView.activityTouchListener.isShown;
    }

    /**
     * 检查当前客户是否为会员
     *
     * @return 如果是会员返回 true, 否则返回false
     */
    @JavascriptInterface
    public boolean isVIP() {
        return editorView.isVIP;
    }

    public void js_inputHide() {
        this.execJavascript("js_inputHide()");
    }

    /**
     * @param px 顶开编辑器的高度
     */
    public void js_raiseEditor(float px) {
        // px is joined with Float.toString, so 120f produces the script
        // editorWin['Velritec_raiseEditor'](120.0).
        this.execJavascript("editorWin['Velritec_raiseEditor'](" + px + ")");
    }

    public void js_resumeEditor() {
        this.execJavascript("editorWin['Velritec_resumeEditor']()");
    }

    @JavascriptInterface
    public void openURL(String configUrl, String url) {
        // Only url is shown; the dialog is opened through AppUtil.run with the editor's activity.
        AppUtil.run(editorView.mActivity,
                () -> H5Dialog.getInstance().showDialog(editorView.mActivity, url, 0));
    }

    @JavascriptInterface
    public void postMessage(String res) {
        // Receives the page's ReactNativeWebView.postMessage calls and passes the raw string to
        // the view for handling.
        editorView.onPostMessage(res);
    }

    /**
     * 提示并重新加载编辑器
     *
     * @param errCode 错误码
     */
    @JavascriptInterface
    public void reloadEditor(int errCode) {
        // Hides any loading progress and shows the reload dialog from InAppUI.
        editorView.appUI.reloadWithTip(errCode);
    }

    /**
     * 设置剪切板内容
     *
     * @param text 需要设置到剪贴板的新内容
     */
    @JavascriptInterface
    public void setClipboardData(String text) {
        AppEventRecorder.uiEvent("设置剪贴板");
        HelperFunc.setClipboardContent(AppInfo.appContext, text);
    }

    /**
     * 显示加载界面
     */
    @JavascriptInterface
    public void showLoading() {
        // Cancelling this progress reloads the editor with code 1, as set in InAppUI.showLoading.
        editorView.appUI.showLoading();
    }

    /**
     * 提示会员不足
     */
    @JavascriptInterface
    public void tipVIP() {
        Tips.tipMemberLimit();
    }
}
