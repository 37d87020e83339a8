/*
 * Hosts a web-page document editor inside the inherited WebView methods. It turns the page's
 * posted JSON messages into app actions and runs the save, quit and close flows. init records the
 * session and history and loads the editor URL. The page then reports through onPostMessage, which
 * handlePostMsg dispatches by its "action" field. Saving starts with save asking the page for a
 * download. The page's save URL then comes back through onSaveFile, either downloaded to
 * savefilepath or handed to IEditorListener.onSaving. Both end in afterSaveSuccess. Closing runs
 * closeEditor, then onEditorClose, then disposeEditor, which clears the session and drops all
 * references.
 */
package com.priratra.globallibs.doceditor.oo;

import app.editor.EditorExecListener;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import app.editor.EditorDialogRunnable;

import com.priratra.analysis.EditorRecorder;
import com.priratra.globallibs.AppUtil;
import com.priratra.globallibs.business.CommonMgr;
import com.priratra.globallibs.business.FilesMgr;
import com.priratra.globallibs.doceditor.ActivityTouchListener;
import com.priratra.globallibs.doceditor.DocEditorBase;
import com.priratra.globallibs.doceditor.DocEditorUtils;
import com.priratra.globallibs.doceditor.IEditorListener;
import com.priratra.globallibs.file.DocsUtil;
import com.priratra.globallibs.listener.IExecListener;
import com.priratra.globallibs.misc.StringUtil;
import com.priratra.globallibs.ui.dialog.DialogAlert_DocErr;
import com.priratra.globallibs.ui.dialog.H5Dialog;
import com.priratra.langlibs.R;

import java.io.File;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class DocEditorInAppView extends DocEditorBase implements ActivityTouchListener.OnUserEventListener {
    /**
     * Becomes true once any non-null save URL reaches onSaveFile.
     */
    public boolean _isSaved = false;
    boolean isDocLoaded = false;
    /**
     * Set true by init when given a restore URL, cleared by afterSaveSuccess; while true, save
     * always asks the page for a fresh download.
     */
    boolean isDocChanged = false;//文档是否经过编辑的标志，用于判断是否需要手动保存
    boolean isVIP = false;

    String editorUrl;
    String filename;
    String savefilepath;
    int filesize;
    int doctype;
    IEditorListener editorListener;
    ActivityTouchListener activityTouchListener;
    /**
     * Callback waiting on an in-progress save; fired and cleared by afterSaveSuccess, cleared
     * without firing by clearTmp, save's shortcut path and disposeEditor.
     */
    IExecListener actionAfterSaveListener = null;

    /**
     * Set only by setActivity; the help menu, error dialog, save dialog and file download all use
     * it.
     */
    AppCompatActivity mActivity;
    InAppJS appJS;
    InAppUI appUI;
    InAppFileManager appFileImport;

    public DocEditorInAppView(Context context) {
        super(context);

        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The three helpers receive this view, so they must be created before initCfg or any
        // message handling.
        appJS = new InAppJS(this);
        appUI = new InAppUI(this);
        appFileImport = new InAppFileManager(this);

        initCfg();
    }

    private void handleEditorErr(HashMap<String, String> msgmap)
    {
        // For "err" messages the page's url field carries a JSON error object, which is why it is
        // read from the "saveurl" entry.
        String errstr = msgmap.get("saveurl");

        JSONObject js_item = null;
        try {
            js_item = new JSONObject(errstr);
        } catch (JSONException e)
        {
            AppUtil.e(e);
        }

        if (js_item != null)
        {
            // Codes other than the two handled below are only logged, and an unparsable error
            // string does nothing.
            int errcode = js_item.optInt("errorCode");
            AppUtil.d("errstr:", errstr);
            if (errcode == -82)
            {
                DialogAlert_DocErr dlg = new DialogAlert_DocErr();
                // The dialog's answer comes back through EditorExecListener, with mode 1, into
                // handleEditorErrChoiceBody.
                dlg.listener = new EditorExecListener(this, 1);
                dlg.pop(mActivity);
            }
            else if (errcode == -102)
            {
                // Reason 3 is passed on to EditorRecorder.reload.
                reload(3);
            }
        }
    }

    private void handlePostMsg(String url, String action, String args)
    {
        HashMap<String, String> msgmap = new HashMap<>();
        msgmap.put("saveurl", url);
        msgmap.put("filename", filename);
        msgmap.put("action", action);

        // Actions other than the six handled here are ignored.
        if (action.equals("init"))
        {
            if (editorListener != null) {
                editorListener.onInited();
            }
        }
        else if (action.equals("docloaded"))
        {
            AppUtil.d("DocEditorView docloaded" + " ---------------------------------");
            EditorRecorder.open_complete();
            // Until this arrives, quitEditor closes immediately instead of asking the page.
            isDocLoaded = true;
        }
        else if (action.equals("menuclick"))
        {
            menuClick(args);
        }
        else if (action.equals("err"))
        {
            handleEditorErr(msgmap);
        }
        else if (action.equals("save"))
        {
            AppUtil.run(mActivity, new EditorDialogRunnable(0, this, url));
        }
        else if (action.equals("quit"))
        {
            appUI.hideLoading();
            // A quit message whose url is not a URL closes at once; otherwise the unsaved-changes
            // dialog gets the message map to act on.
            if (!StringUtil.isURL(url)) {
                closeEditor();
                return;
            }
            appUI.showUnsaveDialog(msgmap);
        }
    }

    private void menuClick(String linktype) {
        // A null linktype, when the message had no "type" field, throws NullPointerException here.
        if (linktype.equals("help"))
        {
            // The product manual is chosen by doctype + 1.
            H5Dialog.getInstance().showProductManual(mActivity, getDocType() + 1);
        }
        else
        {
            if (editorListener != null) {
                editorListener.onEditorMenu(linktype, null);
            }
        }
    }

    private boolean localfileExist() {
        if (savefilepath == null) {
            return false;
        }

        File flocal = new File(savefilepath);
        return flocal.exists();
    }



    public void clearTmp() {
        actionAfterSaveListener = null;
    }

    public void afterSaveSuccess(boolean isquit) {
        isDocChanged = false;
        // Cleared right after firing so one save completion cannot trigger the same follow-up
        // twice.
        if (actionAfterSaveListener != null)
        {
            actionAfterSaveListener.onSuccess(null);
            actionAfterSaveListener = null;
        }

        if (isquit) {
            closeEditor();
        }
    }

    public boolean quitEditor()
    {
        // Returns true when the editor closed at once. It returns false when the page was asked to
        // close, and the real close comes later through a "quit" message.
        if (!isDocLoaded)
        {
            closeEditor();
            return true;
        }

        appJS.js_closeEditor();
        return false;
    }

    public void closeEditor() {
        AppUtil.d("closeEditor");
        AppUtil.run(() -> runCloseEditorBody());
    }

    public void disposeEditor()
    {
        // Order matters: the session is cleared and the idle timer stopped before references are
        // nulled and the view destroyed; the view must not be used afterwards.
        DocEditorUtils.clearSession();
        if (activityTouchListener != null)
        {
            activityTouchListener.stopActiveCheck();
        }
        actionAfterSaveListener = null;
        activityTouchListener = null;
        mActivity = null;
        editorListener = null;
        editorUrl = null;
        appFileImport.dispose();
        this.destroy();
    }

    private void runCloseEditorBody()
    {
        if (editorListener != null) {
            editorListener.onEditorClose();
        }
        disposeEditor();
    }

    @Override
    public void onActivityResultAboveL(int requestCode, int resultCode, final Intent data)
    {
        appFileImport.onActivityResultAboveL(requestCode, resultCode, data);
    }

    @Override
    public void onKeyboardVisibilityChanged(boolean isShown) {
        // PDF documents don't adjust the editor for the soft keyboard
        if (doctype == 7) {
            return;
        }

        if (isShown) {
            if (activityTouchListener != null) {
                // kb_height is the pixel gap measured by ActivityTouchListener.
                appJS.js_raiseEditor(activityTouchListener.kb_height);
            }
        } else {
            // On hide the page first drops input focus, then restores its layout.
            appJS.js_inputHide();
            appJS.js_resumeEditor();
        }
    }

    @Override
    public void onResume() {
        // The idle timer runs only while the host is paused; returning stops it.
        super.onResume();
        if (activityTouchListener != null) {
            activityTouchListener.stopActiveCheck();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (activityTouchListener != null) {
            // After the leave time set in setActivity with no resume, onUserLeave fires on the
            // Timer thread.
            activityTouchListener.startActiveCheck();
        }
    }

    public void onPostMessage(String string) {
        AppUtil.d(string);
        JSONObject js_item = null;
        String action = null, url = null, filetype = null;
        try {
            // "action" is required; "url" and "type" are optional. A missing action throws inside
            // the try, leaves action null and dispatches nothing.
            js_item = new JSONObject(string);
            action = js_item.getString("action");
            if (js_item.has("url")) {
                url = js_item.getString("url");
            }
            if (js_item.has("type")) {
                filetype = js_item.getString("type");
            }
        } catch (JSONException e)
        {
            AppUtil.e(e);
        }
        AppUtil.d("action = " + action);
        if (js_item != null && action != null)
        {
            // The message's "type" field reaches handlePostMsg as its args parameter.
            handlePostMsg(url, action, filetype);
        }
    }

    public void onSaveFile(String saveurl, boolean isQuit) {
        // A null save URL is ignored entirely.
        if (saveurl != null) {
            _isSaved = true;
            CommonMgr.getInstance().docHistorySync(filename, saveurl);
            AppUtil.d("saveFile, isquit=" + isQuit);
            // useCustomSaving is inherited from DocEditorBase. Without it, the file is downloaded
            // over savefilepath. With it, IEditorListener.onSaving must report back through the
            // listener for afterSaveSuccess to run.
            if (!useCustomSaving) {
                saveFile(saveurl, savefilepath, isQuit, R.string.lb_save_success);
                return;
            }
            if (editorListener != null)
            {
                IExecListener listener = new IExecListener() {
                    @Override
                    public void onSuccess(Object obj) {
                        appUI.hideLoading();
                        afterSaveSuccess(isQuit);
                    }

                    @Override
                    public void onFailure(Object obj) {
                        appUI.hideLoading();
                    }
                };

                editorListener.onSaving(saveurl, isQuit, listener);
            }
        }
    }

    public void saveFile(String url, String filepath, boolean isquit, int toststr) {
        IExecListener actionOnDownloadFile = new IExecListener<Object>() {
            @Override
            public void onSuccess(Object obj) {
                appUI.hideLoading();
                afterSaveSuccess(isquit);
            }

            @Override
            public void onFailure(Object obj) {
                // On failure any pending actionAfterSaveListener stays set, so a later successful
                // save will still fire it.
                appUI.hideLoading();
            }
        };

        FilesMgr.getInstance().download2local(mActivity, url, filepath, toststr, actionOnDownloadFile);
    }

    @Override
    public void init(String editorUrl, String filename, String savefilepath, int filesize) {
        this.filename = filename;
        this.savefilepath = savefilepath;
        this.filesize = filesize;
        this.doctype = DocsUtil.getDocType(filename);
        this.editorUrl = DocEditorUtils.parseRestoreURL(editorUrl);
        // Checks the raw argument, not this.editorUrl, which has already lost its prefix; e.g.
        // "last_open:X" loads X with isDocChanged true.
        this.isDocChanged = DocEditorUtils.isRestoreURL(editorUrl);

        // The client is set before loadUrl so it already handles the first page load.
        appFileImport.setWebviewClient();
        loadUrl(this.editorUrl);
        isDocLoaded = false;

        actionAfterSaveListener = null;
        // The session is stored with the unprefixed URL, so a later restore adds the prefix only
        // once.
        DocEditorUtils.storeSession(this.editorUrl, this.filename, this.savefilepath, this.filesize);
        DocEditorUtils.addOpened(this.editorUrl, doctype);
        EditorRecorder.open_init();
    }

    @Override
    public void save(IExecListener actionOnSaveFile) {
        // Asks the page for the file when it may differ from disk; the result arrives later via
        // onSaveFile, and afterSaveSuccess then calls the stored listener.
        if (isDocChanged || !localfileExist()) {
            actionAfterSaveListener = actionOnSaveFile;
            appJS.js_startDownload(0);
        } else {
            ////不改动 直接返回
            actionAfterSaveListener = null;
            actionOnSaveFile.onSuccess(null);
        }
    }

    @Override
    public void exit() {
        // Mode 0 of EditorExecListener receives the page's answer; runExitCheckBody matches that
        // shape, quitting only on a null value.
        invoke_backAction(new EditorExecListener(this, 0));
    }

    public void invoke_backAction(IExecListener<String> actionOnBack) {
        appJS.js_closePop(actionOnBack);
    }

    @Override
    public String getStatusColor() {
        String color = "#446995";//部分都是蓝色的
        if (doctype == 2) {
            color = "#AA5252";
        } else if (doctype == 1) {
            color = "#40865C";
        } else if (doctype == 7) {
            // Doctype 7 gets its own color only when the PDF editor is enabled; otherwise it keeps
            // the default.
            if (DocEditorUtils.enablePDFEditor())
            {
                color = "#FF6040";
            }
        }

        return color;
    }

    public void reload(int reason) {
        // Drops the pending save callback so the reloaded page cannot complete an old save
        // request.
        clearTmp();
        this.reload();

        EditorRecorder.reload(reason);
    }

    @Override
    public void onUserLeave() {
        AppUtil.d("onUserLeave");
        // Called on the ActivityTouchListener Timer thread, not the UI thread.
        appUI.reloadWithTip(1);
    }

    public void initCfg() {
        setKeepScreenOn(true);
        WebSettings settings = getSettings();

        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);//开启本地dom 存储
        settings.setDatabaseEnabled(true);//开启数据库存储功能。

        settings.setAllowFileAccess(true);
        // Fixed at 100 so the page layout ignores the system font scale.
        settings.setTextZoom(100);

        if (AppUtil.isDebug())
        {
            // Debug builds skip the cache and allow remote WebView debugging; release builds use
            // normal caching and turn debugging off.
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            WebView.setWebContentsDebuggingEnabled(true);
        }
        else
        {
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
            WebView.setWebContentsDebuggingEnabled(false);
        }
    }

    @Override
    public boolean isSaved() {
        return _isSaved;
    }

    @Override
    public void setVIP(boolean vip) {
        isVIP = vip;
    }

    public int getDocType()
    {
        return doctype;
    }

    @Override
    public void setActivity(AppCompatActivity activity) {
        mActivity = activity;
        // Panning, not resizing, keeps the WebView's size fixed when the keyboard opens; the page
        // is shifted through js_raiseEditor instead.
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // 180 seconds of idle time while paused triggers onUserLeave.
        activityTouchListener = new ActivityTouchListener(mActivity, 180, this);
    }

    @Override
    public void setListener(IEditorListener listener) {
        editorListener = listener;
    }

    private void saveFromMessageBody(String saveurl)
    {
        onSaveFile(saveurl, false);
    }

    public static void saveFromMessage(DocEditorInAppView _this, String saveurl)
    {
        // Static entry point for callers holding the instance; always saves without quitting.
        _this.saveFromMessageBody(saveurl);
    }

    public void runExitCheckBody(String val)
    {
        if (val != null) {
            return;
        }

        quitEditor();
    }


    public void handleEditorErrChoiceBody(Integer choice)
    {
        // Unboxing throws NullPointerException for a null choice; values other than 1 and 2 do
        // nothing.
        if (choice == 2)
        {
            if (editorListener != null)
            {
                editorListener.goRestoreScene();
            }
        }
        else if (choice == 1)
        {
            closeEditor();
        }
    }
}
