/*
 * Shows a customer-service chat page in a WebView. It can instead hand off to the "wxkf" config
 * value through AppUtil.CNSDK.wxkefu, which happens when that value is a URL and
 * ApplicationUtil.isZYT() is false. When the page asks for a file, EditorChromeClient stores the
 * page's callback and opens an image picker with request code 1101. onActivityResult routes the
 * picker result to onActivityResultAboveL, which processes the picked images and answers that
 * stored callback. onDestroy tears the WebView down and drops any pending callback.
 */
package com.welbelio.ktlibs.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.priratra.globallibs.AppInfo;
import com.priratra.globallibs.AppUtil;
import com.priratra.globallibs.business.CommonMgr;
import com.priratra.globallibs.business.MainMgr;
import com.priratra.globallibs.doceditor.DocEditorUtils;
import com.priratra.globallibs.file.ImageOption;
import com.priratra.globallibs.misc.ApplicationUtil;
import com.priratra.globallibs.misc.HelperFunc;
import com.priratra.globallibs.misc.LanguageUtil;
import com.priratra.globallibs.misc.StringUtil;
import com.welbelio.ktlibs.R;
import com.welbelio.ktlibs.ui.BaseImmersiveActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatActivity extends BaseImmersiveActivity {
    /**
     * Pending file-chooser callback from the page. onShowFileChooser sets it and each result path
     * clears it, so one request is answered at most once.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    private WebView myWebView;

    /**
     * Static entry point, so the config check runs before this activity is ever started.
     */
    public static void open(Activity activity) {
        String wxkf = MainMgr.getInstance().getCfgStr("wxkf");
        // Only a value that StringUtil.isURL accepts diverts the flow. An empty or missing "wxkf"
        // falls through to the in-app WebView.
        if (StringUtil.isURL(wxkf) && !ApplicationUtil.isZYT()) {
            AppUtil.CNSDK.wxkefu(wxkf);
            return;
        }
        activity.startActivity(new Intent(activity, ChatActivity.class));
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(LanguageUtil.wrapContext(newBase));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        onActivityResultAboveL(requestCode, resultCode, data);
    }

    // Hands the picked images (resized and compressed) back to the web page's file chooser
    public void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        // A result with any other request code, or with no pending callback, clears the field and
        // returns without answering anything.
        if (requestCode != 1101 || this.mUploadCallbackAboveL == null) {
            this.mUploadCallbackAboveL = null;
            return;
        }
        // -1 is Activity.RESULT_OK. A cancelled pick or missing data answers the page with null,
        // which WebView treats as no file chosen.
        if (resultCode == -1 && data != null) {
            List<Uri> list = DocEditorUtils.collectUrisFromData(data);
            ImageOption option = new ImageOption();
            // The width limit of 1000 and quality of 80 are passed to
            // DocEditorUtils.getProcessList along with every collected Uri, and the processed Uris
            // go to the page.
            option.maxWidth = 1000;
            option.quality = 80;

            Uri[] results = DocEditorUtils.getProcessList(list, option, this);

            this.mUploadCallbackAboveL.onReceiveValue(results);
            this.mUploadCallbackAboveL = null;
        } else {
            this.mUploadCallbackAboveL.onReceiveValue(null);
            this.mUploadCallbackAboveL = null;
        }
    }

    public class EditorChromeClient extends WebChromeClient {
        public EditorChromeClient() {
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // The callback is stored before the picker starts so that onActivityResultAboveL can
            // find it. Returning true tells WebView the app will invoke the callback itself.
            ChatActivity.this.mUploadCallbackAboveL = filePathCallback;
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            // 1101 must match the request-code check in onActivityResultAboveL, or the picked
            // images are never delivered.
            ChatActivity.this.startActivityForResult(Intent.createChooser(intent, "图片选择"), 1101);
            return true;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_v3);
        init();
    }

    private void finishFromButton(View v) {
        finish();
    }

    public void init() {
        findViewById(R.id.btn_close).setOnClickListener(v -> {
            finishFromButton(v);
        });
        initChat();
    }

    public void initChat() {
        Map<String, String> map = new HashMap<>();
        map.put("visitor_id", MainMgr.getInstance().getUniqueID());
        // visitor_name joins the app name and version with a dash, e.g. "App-1.2.0". visitor_id is
        // MainMgr's unique ID. buildHttp attaches both to the chat page address.
        map.put("visitor_name", AppInfo.appName + "-" + AppInfo.getAppVerStr());
        String buildHttp = CommonMgr.getInstance().buildHttp("https://chat.example/chat/kefuchat.html", map);
        AppUtil.d("chat url : " + buildHttp);
        this.myWebView = (WebView) findViewById(R.id.webview1);
        this.myWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        this.myWebView.getSettings().setJavaScriptEnabled(true);
        this.myWebView.getSettings().setDomStorageEnabled(true);
        // The page runs with JavaScript and DOM storage enabled. Setting a plain WebViewClient
        // keeps link navigation inside this WebView instead of handing it to an external browser.
        this.myWebView.setWebViewClient(new WebViewClient());
        this.myWebView.setWebChromeClient(new EditorChromeClient());
        this.myWebView.loadUrl(buildHttp);

        // Remote WebView debugging is switched on only when AppUtil.isDebug() is true.
        if (AppUtil.isDebug()) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        HelperFunc.secureWebview(myWebView);
    }

    @Override
    public void onDestroy() {
        // Teardown order: stop loading, detach from the parent view, blank the page, then destroy.
        // WebView expects removal from the view hierarchy before destroy().
        if (this.myWebView != null) {
            this.myWebView.stopLoading();
            this.myWebView.evaluateJavascript("window.stop();", null);
            ViewGroup parent = (ViewGroup) this.myWebView.getParent();
            if (parent != null) {
                parent.removeView(this.myWebView);
            }
            this.myWebView.removeAllViews();
            this.myWebView.loadUrl("about:blank");
            this.myWebView.destroy();
            this.myWebView = null;
        }
        // Releases the page's callback reference without invoking it.
        if (this.mUploadCallbackAboveL != null) {
            this.mUploadCallbackAboveL = null;
        }
        super.onDestroy();
    }
}
