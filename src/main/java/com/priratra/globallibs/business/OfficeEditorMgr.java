/*
 * Builds the URL of a web page that opens a document for viewing or editing, and hands it back
 * through an IExecListener. getEditorInAppUrl takes the WPS route when it is enabled. Otherwise
 * __getEditorInAppUrl chooses one of three sources: the in-app viewer for doc type 7, a per-file
 * editor service fetched from the server, or the editor URL taken from the logged-in user's info.
 * editorInAppCfg then uploads the file to that service and turns every field of its reply into a
 * query parameter of the page URL. The chosen service URL lives in the static editorInApp, which
 * is shared across calls until clear() resets it.
 */
package com.priratra.globallibs.business;

import android.net.Uri;

import com.priratra.globallibs.AppInfo;
import com.priratra.globallibs.AppUtil;
import com.priratra.globallibs.constant.AppConfig;
import com.priratra.globallibs.doceditor.DocEditorUtils;
import com.priratra.globallibs.file.DocsUtil;
import com.priratra.globallibs.listener.IExecListener;
import com.priratra.globallibs.listener.IGetDataListener;
import com.priratra.globallibs.misc.StringUtil;
import com.priratra.globallibs.service.AppClient;
import com.priratra.langlibs.R;

import java.util.Iterator;

import org.json.JSONObject;

public class OfficeEditorMgr {
    /**
     * Created lazily on the first getInstance call, without synchronization.
     */
    private static OfficeEditorMgr _instance = null;

    /**
     * Set by getEditorWpsUrl from the "download" field of the latest WPS reply. Each later WPS
     * request overwrites it.
     */
    public static String wps_downloadUrl;
    public static OfficeEditorMgr getInstance() {
        if (null == _instance) {
            _instance = new OfficeEditorMgr();
            if(AppUtil.isDebug()) {

            }
        }

        return _instance;
    }


    private static boolean DEVELOP_MODE = false;

    /**
     * Development mode only counts in debug builds; a release build returns false whatever
     * DEVELOP_MODE holds.
     */
    public boolean isDevelopMode() {
        if(!AppUtil.isDebug()) {
            return false;
        }

        return DEVELOP_MODE;
    }

    /**
     * Base URL of the editor service that editorInAppCfg posts to. Null means not yet resolved, so
     * the static path of __getEditorInAppUrl reads it from user info again.
     */
    static String editorInApp = null;
    /**
     * When this holds a URL, it replaces the service URL returned by GetEditor9, but only on the
     * dynamic-service path.
     */
    static String editorInApp_force = null;
    static String editorUploader = null;

    /**
     * Viewer page used for doc type 7; the stored file's name is passed to it in the file query
     * parameter.
     */
    public static  String INAPP_PDF = "http://pdf-editor.example/assets/office_editor/pdf/web/viewer.html";


    /**
     * Resets the cached service so the next request resolves it again. editorInApp_force is left
     * as it is.
     */
    public void clear() {
        AppUtil.d("OfficeEditorMgr clear");

        editorInApp = null;
        editorUploader = null;
    }

    public void __getEditorInAppUrl(String fileurl, long fileId, String action, boolean isEditable, boolean tryFix, IExecListener<String> listener) {
        int type = DocsUtil.getDocType(fileurl);
        // With the PDF editor enabled, doc type 7 skips the editor service. The file is stored
        // under one fixed temp name and the viewer page opens that name.
        if (DocEditorUtils.enablePDFEditor() && type == 7) {
            FileUploader.getInstance().storeTempFile(fileurl, "app_local_file_pdf.pdf", new IGetDataListener<String>() {
                @Override
                public void onSuccess(String data) {
                    String url = INAPP_PDF + "?file=app_local_file_pdf.pdf";
                    listener.onSuccess(url);
                }

                @Override
                public void onFailure(Object data) {
                    listener.onFailure(data);

                }
            });
            // This return keeps the editor-service paths below from also running for the same
            // request.
            return;
        }

        // With a dynamic editor service, the server picks the editor for each file on every call,
        // replacing any cached editorInApp.
        if(AppConfig.DynamicEditorService) {

            MainService.getInstance().GetEditor9( fileurl, fileId,new IGetDataListener<JSONObject>() {
                @Override
                public void onSuccess(JSONObject data) {
                    editorInApp = data.optString("url");
                    // A forced URL wins over the server's choice, but only when it passes
                    // StringUtil.isURL.
                    if(StringUtil.isURL(editorInApp_force)) {
                        editorInApp = editorInApp_force;
                    }

                    editorInAppCfg(fileurl,action, isEditable, tryFix, listener);
                }

                @Override
                public void onFailure(Object data) {
                    listener.onFailure(data);
                }
            });

            return;
        }

        // Static configuration reuses the cached service, or else takes the logged-in user's
        // editorURL. Without a login the listener gets onFailure(null) and no request is made.
        if(editorInApp==null) {
            if(!MainMgr.getInstance().isLogin()) {
                listener.onFailure(null);;
                return;
            }

            editorInApp = MainMgr.getInstance().getUserinfo().editorURL;
        }


        editorInAppCfg(fileurl,action, isEditable, tryFix, listener);
    }

    /**
     * Sends the file to the editorInApp service and builds the page URL from the reply, so
     * editorInApp must already be set, as __getEditorInAppUrl does.
     */
    public void editorInAppCfg(String fileurl, String action,boolean isEditable, boolean tryFix,IExecListener<String> listener) {

        MainService.getInstance().editorInAppUploadFile(editorInApp, fileurl, getAppUserID(), action, tryFix,new IGetDataListener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                if(data==null) {
                    listener.onFailure(null);;
                    return;

                }

                // Any non-empty error field is reported as the file-size limit message, whatever
                // the error text says.
                if(!StringUtil.isEmpty(data.optString("error"))) {
                    listener.onFailure(R.string.msg_filesize_xml_limit);;
                    return;
                }

                String url = "http://{host}/assets/office_editor/editor_inapp.html";
                // the page lies on the editor service's scheme, host and port
                Uri editorUri = Uri.parse(editorInApp);
                int port = editorUri.getPort();
                String scheme = editorUri.getScheme();
                url = url.replace("http://{host}", (scheme == null ? "http" : scheme) + "://" + getInstance().getHost(editorInApp) + (port < 0 ? "" : ":" + port));
                Iterator<String> keys = data.keys();
                // Parameters go in this order: env, action, the optional flags, then each reply
                // field. Every pair ends in '&', so the final URL keeps a trailing '&'.
                StringBuilder sb =new StringBuilder("?env=android&action="+action+"&");
                int type = DocsUtil.getDocType(fileurl);
                // Doc type 7 is always marked editable, even when isEditable is false.
                if(isEditable||type== 7) {
                    sb.append("iseditable=1&");
                }

                if(AppConfig.editorMode == 1) {
                    sb.append("editormode=1&");
                }
                // Each reply field becomes a query parameter with a URI-encoded value. optString
                // turns a nested object or array into its JSON text.
                while (keys.hasNext()) {
                    String key = keys.next();
                    String value = data.optString(key, "");
                    sb.append(key);
                    sb.append("=");
                    sb.append(AppClient.encodeURIComponent(value));
                    sb.append("&");
                }


                listener.onSuccess( url + sb);
            }

            @Override
            public void onFailure(Object data) {
                listener.onFailure(data);

            }
        });
    }

    /**
     * Identifies the user to the editor service: the numeric UID when logged in, otherwise the
     * device UUID.
     */
    public String getAppUserID() {
        if(MainMgr.getInstance().isLogin()) {
            return String.valueOf(AppInfo.getUID());
        } else {
            return AppInfo.getUUID();
        }
    }


    /**
     * Short form of the call below, with isEditable true and tryFix false.
     */
    public void getEditorInAppUrl(  String fileurl, long fileId, String action,
                                    IExecListener<String> listener ) {

        getEditorInAppUrl(fileurl,fileId,action, true,false, listener);

    }

    public void getEditorInAppUrl(  String fileurl, long fileId,
                                    String action, boolean isEditable,boolean tryFix,
                                    IExecListener<String> listener ) {
        // With WPS enabled, fileId, isEditable and tryFix play no part.
        if(AppConfig.enableWPSEditor) {
            getEditorWpsUrl(fileurl,action, listener);
            return;
        }
        __getEditorInAppUrl(fileurl, fileId,action, isEditable,tryFix,listener);
    }

    /**
     * Adds the download URL and the original file URL, both encoded, to the reply's url. That url
     * must already carry a query string, since the extras start with '&'.
     */
    private void getEditorWpsUrl(String fileurl, String action, IExecListener<String> listener) {
        MainService.getInstance().getWPSEditorURL(fileurl, action, new IGetDataListener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                if(data==null) {
                    listener.onFailure(null);
                    return;
                }

                wps_downloadUrl = data.optString("download");
                String url = data.optString("url")+"&downloadurl="+ AppClient.encodeURIComponent(wps_downloadUrl)+ "&originfileurl=" + AppClient.encodeURIComponent(fileurl);


                listener.onSuccess(url);
            }

            @Override
            public void onFailure(Object data) {
                listener.onFailure(data);

            }
        });
    }

    /**
     * In development mode every page points at one fixed host instead of the service's own host.
     */
    public String getHost(String url) {
        if(isDevelopMode()) {
            return "192.168.50.216";
        } else {
            return StringUtil.getHost(url);
        }
    }

    /**
     * Returns the blank-template URL for a new document: docType 0, 1 and 2 give docx, xlsx and
     * pptx, and any other value gives null. isGoogle selects the English resources, and each URL
     * is passed through AppConfig.host.
     */
    public String getNewDoc(int docType) {
        boolean isEN = AppUtil.isGoogle();
        if(docType == 0) {
            if (!isEN) {
                return AppConfig.host("http://oss-docs.example/docs/3/new.docx");

            } else {
                return AppConfig.host("http://global-res.example/appres/en/new.docx");

            }
        } else if(docType == 1) {
            if (!isEN) {
                return AppConfig.host("http://oss-docs.example/docs/3/new.xlsx");
            } else {
                return AppConfig.host("http://global-res.example/appres/en/new.xlsx");

            }
        } else if(docType == 2) {
            if (!isEN) {
                return AppConfig.host("http://oss-docs.example/docs/3/new.pptx");

            } else {
                return AppConfig.host("http://global-res.example/appres/en/new.pptx");

            }
        }

        return null;
    }
}
