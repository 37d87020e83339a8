/*
 * WebView that runs a web document editor and bridges its page messages to the app. The
 * constructor sizes the view, creates the JS, UI and file-manager helpers, and applies the WebView
 * settings. run records the file details, loads the editor URL and stores a session. The page then
 * posts JSON to onPostMessage, which dispatches on its action. A save downloads the result into
 * savefilepath, or goes through the listener when useCustomSaving is set; either way a success
 * ends in afterSaveSuccess. mActivity is dereferenced by closeEditor, saveFile and the dialogs, so
 * setActivity must be called before those paths run. disposeEditor releases the references and
 * destroys the WebView.
 */
package com.welbelio.ktlibs.editor9x;

import app.editor.EditorDialogRunnable;
import app.helper.StringHelper;
import app.listener.CallbackRouter;
import app.util.StringUtils2;

import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.priratra.analysis.EditorRecorder;
import com.priratra.globallibs.AppUtil;
import com.priratra.globallibs.business.CommonMgr;
import com.priratra.globallibs.business.FilesMgr;
import com.priratra.globallibs.doceditor.ActivityTouchListener;
import com.priratra.globallibs.doceditor.DocEditorUtils;
import com.priratra.globallibs.doceditor.IEditorListener;
import com.priratra.globallibs.file.DocsUtil;
import com.priratra.globallibs.listener.IExecListener;
import com.priratra.globallibs.misc.StringUtil;
import com.priratra.globallibs.ui.dialog.DialogAlert_DocErr;
import com.priratra.globallibs.ui.dialog.H5Dialog;
import com.priratra.langlibs.R;
import com.welbelio.ktlibs.ui.activity.DocEditorActivity;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class DocEditorView extends WebView implements ActivityTouchListener.OnUserEventListener {
   InAppJS appJS;
   InAppUI appUI;
   InAppFileManager inAppFileManager;
   DocEditorActivity mActivity;
   /**
    * One-shot callback: afterSaveSuccess fires it once and clears it, and run, clearTmp and
    * disposeEditor also reset it to null.
    */
   IExecListener actionAfterSaveListener;
   IEditorListener editorListener;
   boolean isDocLoaded;
   boolean isDocChanged;
   boolean isVIP;
   /**
    * When true, saving is delegated to editorListener.onSaving instead of the built-in download
    * through FilesMgr.
    */
   public boolean useCustomSaving = false;
   /**
    * Set true as soon as onSaveFile receives a non-null URL, before the save itself has finished.
    */
   public boolean _isSaved = false;
   String editorUrl;
   String filename;
   String savefilepath;
   /**
    * Size of the opened file. InAppFileManager compares it against the limit for inserting images.
    */
   int filesize;
   /**
    * Type code from DocsUtil for the current file. Type 7 skips keyboard handling, and menuClick
    * passes the type plus one to the product manual.
    */
   int doctype;
   ActivityTouchListener activityTouchListener;

   public DocEditorView(Context context) {
      super(context);
      this.actionAfterSaveListener = null;
      this.isDocLoaded = false;
      this.isDocChanged = false;
      this.isVIP = false;
      // -1 is MATCH_PARENT, so the editor fills its container in both dimensions.
      this.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
      // InAppFileManager installs the chrome and web clients on this view, so it has to be created
      // after the WebView super constructor has run.
      this.appJS = new InAppJS(this);
      this.appUI = new InAppUI(this);
      this.inAppFileManager = new InAppFileManager(this);
      this.initCfg();
   }

   public void initCfg() {
      this.setKeepScreenOn(true);
      WebSettings settings = this.getSettings();
      // 0 is MIXED_CONTENT_ALWAYS_ALLOW, which lets an https editor page load http resources.
      settings.setMixedContentMode(0);
      settings.setJavaScriptEnabled(true);
      settings.setDomStorageEnabled(true);
      settings.setDatabaseEnabled(true);
      settings.setAllowFileAccess(true);
      settings.setTextZoom(100);
      if (AppUtil.isDebug()) {
         // Debug builds use cache mode 2 (LOAD_NO_CACHE) and enable remote content debugging.
         // Release builds use -1 (LOAD_DEFAULT) with debugging off.
         settings.setCacheMode(2);
         WebView.setWebContentsDebuggingEnabled(true);
      } else {
         settings.setCacheMode(-1);
         WebView.setWebContentsDebuggingEnabled(false);
      }

   }

   /**
    * Parses a message posted by the editor page. The action field is required, while url and type
    * are optional. If parsing fails or action is missing, the JSONException is logged and
    * actionVal stays null, so nothing is dispatched.
    */
   public void onPostMessage(String data) {
      AppUtil.d(data);

      JSONObject joData = null;
      String actionVal = null;
      String menuType = null;
      String url = null;
      try {
         joData = new JSONObject(data);
         actionVal = joData.getString("action");
         url = joData.has("url") ? joData.getString("url") : null;
         if (joData.has("type")) {
            menuType = joData.getString("type");
         }
      } catch (JSONException e) {
         AppUtil.e(e);
      }

      AppUtil.d(StringHelper.concat("action = ", actionVal));
      if (joData != null && actionVal != null) {
         this.handlePostMsg(url, actionVal, menuType);
      }

   }

   public static void invokePostMsgHandler(DocEditorView view, String url) {
      view.handleSaveAction(url);
   }

   private void handlePostMsg(String url, String action, String menuType) {
      // The message's url is placed under the saveurl key. handleEditorErr reads that same key as
      // an error JSON string.
      HashMap<String, String> params = StringUtils2.singletonMap("saveurl", url);
      params.put("filename", this.filename);
      params.put("action", action);
      if (action.equals("init")) {
         if (this.editorListener != null) {
            this.editorListener.onInited();
         }

      } else if (action.equals("docloaded")) {
         AppUtil.d("DocEditorView docloaded ---------------------------------");
         EditorRecorder.open_complete();
         this.isDocLoaded = true;
      } else if (action.equals("menuclick")) {
         this.menuClick(menuType);
      } else if (action.equals("err")) {
         this.handleEditorErr(params);
      } else if (action.equals("save")) {
         // The save is not performed inline; it is handed to AppUtil.run with the activity and the
         // save URL.
         AppUtil.run(this.mActivity, new EditorDialogRunnable(4, this, url));
      } else if (action.equals("quit")) {
         this.appUI.hideLoading();
         // A quit without a URL closes the editor at once. A quit that carries a URL first shows
         // the unsaved-changes dialog with the params.
         if (!StringUtil.isURL(url)) {
            this.closeEditor();
         } else {
            this.appUI.showUnsaveDialog(params);
         }

      }
   }

   private void handleSaveAction(String url) {
      this.onSaveFile(url, false);
   }

   /**
    * A null URL does nothing at all. Otherwise the flag is set and the history is synced before
    * either the download path or the listener path runs. If useCustomSaving is on but no listener
    * is set, nothing follows the sync. Failure on either path only hides the loading indicator.
    */
   public void onSaveFile(String url, boolean isquit) {
      if (url != null) {
         this._isSaved = true;
         CommonMgr.getInstance().docHistorySync(this.filename, url);
         AppUtil.d("saveFile, isquit=" + isquit);
         if (!this.useCustomSaving) {
            this.saveFile(url, this.savefilepath, isquit, R.string.lb_save_success);
         } else {
            if (this.editorListener != null) {
               this.editorListener.onSaving(url, isquit, new IExecListener() {
                  @Override
                  public void onFailure(Object o) {
                     DocEditorView.this.appUI.hideLoading();
                  }

                  @Override
                  public void onSuccess(Object o) {
                     DocEditorView.this.appUI.hideLoading();
                     DocEditorView.this.afterSaveSuccess(isquit);
                  }
               });
            }

         }
      }
   }

   /**
    * Clears the changed flag, fires and drops the one-shot listener, and closes the editor only
    * when the save came from a quit.
    */
   public void afterSaveSuccess(boolean isquit) {
      this.isDocChanged = false;
      if (this.actionAfterSaveListener != null) {
         this.actionAfterSaveListener.onSuccess((Object)null);
         this.actionAfterSaveListener = null;
      }

      if (isquit) {
         this.closeEditor();
      }

   }

   public static void invokeEditorErrHandler(DocEditorView view, Integer choice) {
      view.handleDocErrChoice(choice);
   }

   /**
    * An err message carries its error JSON in the url field. optInt yields 0 when errorCode is
    * absent, so neither branch runs in that case. Code -82 pops the document error dialog, whose
    * choice is routed back through CallbackRouter; code -102 reloads with typefrom 3. Any other
    * code is ignored.
    */
   private void handleEditorErr(HashMap<String, String> data) {
      String get_data = data.get("saveurl");
      JSONObject errData;
      try {
         errData = new JSONObject(get_data);
      } catch (JSONException e) {
         AppUtil.e(e);
         errData = null;
      }

      if (errData != null) {
         int errCode = errData.optInt("errorCode");
         AppUtil.d("errstr:", get_data);
         if (errCode == -82) {
            DialogAlert_DocErr dde = new DialogAlert_DocErr();
            dde.listener = new CallbackRouter(this, 8);
            dde.pop(this.mActivity);
         } else if (errCode == -102) {
            this.reload(3);
         }
      }

   }

   // Choice from the document error dialog: 2 restores the scene, 1 closes the editor.
   private void handleDocErrChoice(Integer choice) {
      // Choices other than 1 and 2 are ignored.
      if (choice.intValue() == 2) {
         if (this.editorListener != null) {
            this.editorListener.goRestoreScene();
         }
      } else if (choice.intValue() == 1) {
         this.closeEditor();
      }
   }

   /**
    * The help type opens the product manual for doctype plus one; every other type is forwarded to
    * the listener with a null second argument.
    */
   private void menuClick(String type) {
      if (type.equals("help")) {
         H5Dialog.getInstance().showProductManual(this.mActivity, this.getDocType() + 1);
      } else {
         if (this.editorListener != null) {
            this.editorListener.onEditorMenu(type, null);
         }

      }
   }

   public int getDocType() {
      return this.doctype;
   }

   public void setListener(IEditorListener l) {
      this.editorListener = l;
   }

   public void setActivity(DocEditorActivity activity) {
      this.mActivity = activity;
   }

   public void setVIP(boolean is_vip) {
      this.isVIP = is_vip;
   }

   public void clearTmp() {
      this.actionAfterSaveListener = null;
   }

   /**
    * Strips the restore marker from the URL. A restore URL marks the document as already changed.
    * isDocLoaded is reset after loadUrl because loading completes asynchronously with a docloaded
    * message. The session is stored so that a later restore can reopen the same file.
    */
   public void run(String editor_url, String file_name, String save_filepath, int file_size) {
      AppUtil.d(StringHelper.concat("DocEditorView.editor_url= ", editor_url));
      AppUtil.d("DocEditorView.file_name= " + file_name);
      AppUtil.d("DocEditorView.save_filepath= " + save_filepath);
      this.filename = file_name;
      this.savefilepath = save_filepath;
      this.filesize = file_size;
      this.doctype = DocsUtil.getDocType(this.filename);
      this.editorUrl = DocEditorUtils.parseRestoreURL(editor_url);
      this.isDocChanged = DocEditorUtils.isRestoreURL(editor_url);
      this.loadUrl(this.editorUrl);
      this.isDocLoaded = false;
      this.actionAfterSaveListener = null;
      DocEditorUtils.storeSession(this.editorUrl, this.filename, this.savefilepath, this.filesize);
      DocEditorUtils.addOpened(this.editorUrl, this.doctype);
      EditorRecorder.open_init();
   }

   public void closeEditor() {
      this.mActivity.closeEditor();
   }

   /**
    * Downloads save_url into save_file through FilesMgr, which shows the given message string.
    * Success runs afterSaveSuccess with the quit flag; failure only hides the loading indicator.
    */
   public void saveFile(String save_url, String save_file, boolean isquit, int message) {
      FilesMgr.getInstance().download2local(this.mActivity, save_url, save_file, message, new IExecListener<Object>() {
         @Override
         public void onFailure(Object o) {
            DocEditorView.this.appUI.hideLoading();
         }

         @Override
         public void onSuccess(Object o) {
            DocEditorView.this.appUI.hideLoading();
            DocEditorView.this.afterSaveSuccess(isquit);
         }
      });
   }

   /**
    * Clears the stored session, stops the activity check, drops all references and disposes the
    * file manager. The WebView is destroyed last, after which this view must not be used again.
    */
   public void disposeEditor() {
      DocEditorUtils.clearSession();
      if (this.activityTouchListener != null) {
         this.activityTouchListener.stopActiveCheck();
      }

      this.actionAfterSaveListener = null;
      this.activityTouchListener = null;
      this.mActivity = null;
      this.editorListener = null;
      this.editorUrl = null;
      this.inAppFileManager.dispose();
      this.destroy();
   }

   @Override
   public void onKeyboardVisibilityChanged(boolean isOpen) {
      // Document type 7 ignores keyboard changes. A closing keyboard hides input and resumes the
      // editor. An opening keyboard raises the editor by kb_height, but only when a touch listener
      // is present.
      if (this.doctype != 7) {
         if (!isOpen) {
            this.appJS.js_inputHide();
            this.appJS.js_resumeEditor();
         } else if (this.activityTouchListener != null) {
            this.appJS.js_raiseEditor(this.activityTouchListener.kb_height);
         }

      }
   }

   @Override
   public void onUserLeave() {
      AppUtil.d("onUserLeave");
      // When the user leaves, the page is reloaded with tip type 1.
      this.appUI.reloadWithTip(1);
   }

   /**
    * Drops the pending after-save listener before the WebView reload so it cannot fire for the
    * reloaded page, then records typefrom.
    */
   public void reload(int typefrom) {
      this.clearTmp();
      this.reload();
      EditorRecorder.reload(typefrom);
   }

   @Override
   public void onResume() {
      super.onResume();
      // The activity check runs only while the view is paused; onResume stops it and onPause
      // starts it again.
      if (this.activityTouchListener != null) {
         this.activityTouchListener.stopActiveCheck();
      }

   }

   @Override
   public void onPause() {
      super.onPause();
      if (this.activityTouchListener != null) {
         this.activityTouchListener.startActiveCheck();
      }

   }
}
