/*
 * Hosts an online document editor inside a WebView and connects it to the app's saving, closing
 * and file-picking flow. The constructor builds three helpers: WpsJS gets calls from the page,
 * WpsUI shows the loading and prompt dialogs, and WpsFileManager answers the page's file choosers
 * and downloads. A save starts when the page is asked to export (js_startDownload), comes back
 * through onSaveFile, and finishes in afterSaveSuccess, which can then close the editor. The flags
 * isDocLoaded and isDocChanged, set from the page and by saves, decide whether quitting first asks
 * to save.
 */
package com.priratra.globallibs.doceditor.wps;

import app.docs.wps.DocEditorTask;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.priratra.analysis.EditorRecorder;
import com.priratra.globallibs.AppUtil;
import com.priratra.globallibs.base.BaseActivity;
import com.priratra.globallibs.business.CommonMgr;
import com.priratra.globallibs.business.FilesMgr;
import com.priratra.globallibs.doceditor.ActivityTouchListener;
import com.priratra.globallibs.doceditor.DocEditorBase;
import com.priratra.globallibs.doceditor.DocEditorUtils;
import com.priratra.globallibs.doceditor.IEditorListener;
import com.priratra.globallibs.file.DocsUtil;
import com.priratra.globallibs.listener.IExecListener;
import com.priratra.langlibs.R;

import java.io.File;

public class DocEditorWpsView extends DocEditorBase implements ActivityTouchListener.OnUserEventListener {
    // editor URL
    String editorUrl;

    // doc type
    int doctype;

    // local file path
    String savefilepath;

    // doc title
    String filename;

    // doc size
    int filesize;

    // is saved
    boolean _isSaved = false;

    // is doc loaded
    boolean isDocLoaded = false;

    // is doc changed
    boolean isDocChanged = false;

    // activity
    BaseActivity mActivity;

    /**
     * Gets close, init, saving and menu events; it is nulled in disposeEditor, and several callers
     * check it for null.
     */
    IEditorListener editorListener;

    // activity touch
    ActivityTouchListener activityTouchListener;

    WpsJS appJS;
    WpsUI appUI;

    /**
     * One-shot callback stored by save(): afterSaveSuccess calls it once and then clears it.
     */
    IExecListener actionAfterSaveListener = null;

    WpsFileManager appFileImport;

    public DocEditorWpsView(Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // WpsJS registers itself as a JavaScript interface here, before init calls loadUrl;
        // WebView only injects interfaces into pages loaded after registration.
        appJS = new WpsJS(this);
        appUI = new WpsUI(this);
        appFileImport = new WpsFileManager(this);

        initCfg();
    }

    /**
     * Clearing isDocChanged first means a later quitEditor closes without asking again, e.g. after
     * "save and quit" with isquit true.
     */
    private void afterSaveSuccess(boolean isquit, String saveurl) {
        isDocChanged = false;

        if (actionAfterSaveListener != null) {
            actionAfterSaveListener.onSuccess(saveurl);
            actionAfterSaveListener = null;
        }

        if (isquit)
            closeEditor();
    }

    /**
     * Tells the listener before disposing, because disposeEditor nulls editorListener.
     */
    public void closeEditorInternal() {
        if (editorListener != null) {
            editorListener.onEditorClose();
        }

        // dispose
        disposeEditor();
    }

    public void closeEditor() {
        AppUtil.d("closeEditor");
        // Closing is handed to a DocEditorTask run through AppUtil.run, not done inline.
        AppUtil.run(new DocEditorTask(this, 0));
    }

    /**
     * After this the WebView is destroyed and the activity and listener references are gone, so
     * the view cannot be used again.
     */
    public void disposeEditor() {
        DocEditorUtils.clearSession();
        // stop touch listeners
        if (activityTouchListener != null) {
            activityTouchListener.stopActiveCheck();
        }

        {
            activityTouchListener = null;
            mActivity = null;
            editorListener = null;
            editorUrl = null;

            // dispose wps file import
            appFileImport.dispose();

            destroy();
        }
    }

    @Override
    public void exit() {
        // quit editor
        quitEditor();
    }

    public int getDocType() {
        return doctype;
    }

    @Override
    public String getStatusColor() {
        return "#626672";
    }

    @Override
    public void init(String url, String filename, String savefilepath, int filesize) {
        AppUtil.d(url);
        this.filename = filename;
        this.savefilepath = savefilepath;
        this.filesize = filesize;

        // doc type
        doctype = DocsUtil.getDocType(filename);

        // composite the real html url
        editorUrl = DocEditorUtils.parseRestoreURL(url);

        // A restore URL counts as unsaved from the start, so quitting it brings up the save prompt
        // once the page reports it has loaded.
        isDocChanged = DocEditorUtils.isRestoreURL(url);

        // load url
        loadUrl(editorUrl);

        // doc not loaded yet
        isDocLoaded = false;

        // store session
        DocEditorUtils.storeSession(this.editorUrl, this.filename, this.savefilepath, this.filesize);

        // add opened
        DocEditorUtils.addOpened(editorUrl, doctype);

        EditorRecorder.open_init();
    }

    public void initCfg() {
        setKeepScreenOn(true);

        WebSettings webSettings = getSettings();
        // Debug builds skip the cache so page changes show on every load; release builds use the
        // normal cache.
        if (AppUtil.isDebug()) {
            // 启用H5调试
            WebView.setWebContentsDebuggingEnabled(true);

            // 清理缓存：
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        } else {
            // 加载缓存
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        }

        // 允许https中嵌入http图片等资源（不含脚本）
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAllowFileAccess(true);

        // Fixed at 100% so the system font scale does not change the editor page's layout.
        webSettings.setTextZoom(100);
    }

    @Override
    public void setActivity(AppCompatActivity activity) {
        // The cast needs a BaseActivity; any other AppCompatActivity throws ClassCastException. It
        // must be called before anything that uses mActivity.
        mActivity = (BaseActivity) activity;

        // resize layout when the keyboard shows
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // 绑定 触摸监听器
        activityTouchListener = new ActivityTouchListener(mActivity, this);
    }

    @Override
    public void setVIP(boolean b) {
    }

    @Override
    public void onKeyboardVisibilityChanged(boolean visible) {
    }

    @Override
    public void setListener(IEditorListener editorListener) {
        this.editorListener = editorListener;
    }

    @Override
    public boolean isSaved() {
        return _isSaved;
    }

    public boolean localfileExist() {
        if (savefilepath == null) return false;
        return new File(savefilepath).exists();
    }

    @Override
    public void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        appFileImport.onActivityResultAboveL(requestCode, resultCode, data);
    }

    /**
     * Called from the page with the URL of the exported document. With the inherited
     * useCustomSaving flag the app layer saves it; if no listener is set then, the method returns
     * without doing anything more.
     */
    public void onSaveFile(String saveurl, boolean isquit) {
        _isSaved = true;

        // sync
        CommonMgr.getInstance().docHistorySync(this.filename, saveurl);

        AppUtil.d("saveFile, isquit=" + isquit);

        // let the app layer handle saving
        if (useCustomSaving) {
            if (editorListener != null) {
                editorListener.onSaving(saveurl, isquit, new IExecListener() {
                    @Override
                    public void onFailure(Object o) {
                        // hide loading
                        appUI.hideLoading();
                    }

                    @Override
                    public void onSuccess(Object o) {
                        // hide loading
                        appUI.hideLoading();

                        afterSaveSuccess(isquit, saveurl);
                    }
                });
            }
            return;
        }

        // The default path downloads saveurl to savefilepath and shows the save-success message.
        saveFile(saveurl, savefilepath, isquit, R.string.lb_save_success);
    }

    @Override
    public void onUserLeave() {
        AppUtil.d("onUserLeave");
        // Reload type 1 marks a reload started because the user left the activity.
        appUI.reloadWithTip(1);
    }

    public void quitEditor() {
        // hide loading immediately
        appUI.hideLoading();

        // need to save first
        if (isDocLoaded && isDocChanged) {
            // Asks only when the page has loaded and has unsaved edits; otherwise it closes at
            // once.
            appUI.showUnsaveDialog();
        } else {
            // if doc not changed, close
            closeEditor();
        }
    }

    public void reload(int reloadType) {
        reload();
        EditorRecorder.reload(reloadType);
    }

    @Override
    public void save(IExecListener actionAfterSaveListener) {
        // Unchanged with a local copy: the caller's callback gets null right away and the page is
        // not asked to export.
        if (!isDocChanged && localfileExist()) {
            this.actionAfterSaveListener = null;
            actionAfterSaveListener.onSuccess(null);
            return;
        }
        // record a callback, which doesn't need to exit the editor
        this.actionAfterSaveListener = actionAfterSaveListener;
        // Flag 0 asks the page to export without quitting; the result comes back through
        // onSaveFile and afterSaveSuccess, which calls the stored callback.
        appJS.js_startDownload(0);
    }

    public void saveFile(String saveurl, String localPath, boolean isquit, int successMsg) {
        FilesMgr.getInstance().download2local(mActivity, saveurl, localPath, successMsg, new IExecListener<Object>() {
            @Override
            public void onFailure(Object o) {
                // hide loading
                appUI.hideLoading();
            }

            @Override
            public void onSuccess(Object o) {
                // hide loading
                appUI.hideLoading();

                afterSaveSuccess(isquit, saveurl);
            }
        });
    }
}
