/*
 * Customer-service chat screen. open first checks a remote config URL and may hand it to
 * AppUtil.CNSDK.wxkefu instead of starting this activity. Otherwise onCreate loads a chat page in
 * a WebView, tagged with the visitor's unique id and app name and version. When the page asks for
 * a file, the chrome client opens an image picker with request 1101. onActivityResult then resizes
 * the chosen images and returns them to the page through the stored callback.
 */
package com.priratra.globallibs.ui.activities;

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

import app.listener.MultiClickListener;

import com.priratra.globallibs.AppInfo;
import com.priratra.globallibs.AppUtil;
import com.priratra.globallibs.R;
import com.priratra.globallibs.base.BaseActivity;
import com.priratra.globallibs.business.CommonMgr;
import com.priratra.globallibs.business.MainMgr;
import com.priratra.globallibs.doceditor.DocEditorUtils;
import com.priratra.globallibs.file.ImageOption;
import com.priratra.globallibs.misc.ApplicationUtil;
import com.priratra.globallibs.misc.HelperFunc;
import com.priratra.globallibs.misc.LanguageUtil;
import com.priratra.globallibs.misc.StringUtil;

import java.util.HashMap;
import java.util.List;

public class ChatActivity extends BaseActivity {

    private WebView myWebView;
    /**
     * Pending file-chooser callback from the page. It is set by onShowFileChooser and cleared once
     * a result, or null, has been delivered.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;

    public static void open(Activity activity) {
        MainMgr mm = MainMgr.getInstance();
        String url = mm.getCfgStr("wxkf");
        // The external route is used only when the "wxkf" config value is a URL and
        // ApplicationUtil.isZYT() is false. In every other case the in-app screen is opened.
        if (StringUtil.isURL(url) && !ApplicationUtil.isZYT()) {
            AppUtil.CNSDK.wxkefu(url);
            return;
        }

        Intent i = new Intent(activity, ChatActivity.class);
        activity.startActivity(i);
    }

    public void init() {
        View btnClose = findViewById(R.id.btn_close);
        btnClose.setOnClickListener(new MultiClickListener(this, 0));
        initChat();
    }

    private void closeSelf(View view) {
        finish();
    }

    public static void closeOnClick(ChatActivity _this, View v) {
        _this.closeSelf(v);
    }

    public void initChat() {
        HashMap<String, String> param = new HashMap<>();
        // visitor_name joins the app name and version with a dash, for example "Name-1.0", so the
        // chat backend can tell visitors and app builds apart.
        param.put("visitor_id", MainMgr.getInstance().getUniqueID());
        param.put("visitor_name", AppInfo.appName + "-" + AppInfo.getAppVerStr());
        String url = CommonMgr.getInstance().buildHttp("https://www.vendor.example/chat/kefuchat.html", param);
        AppUtil.d("chat url : " + url);
        myWebView = findViewById(R.id.webview1);
        myWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // The chat page needs JavaScript and DOM storage turned on.
        myWebView.getSettings().setJavaScriptEnabled(true);
        myWebView.getSettings().setDomStorageEnabled(true);
        myWebView.setWebViewClient(new WebViewClient());
        myWebView.setWebChromeClient(new EditorChromeClient());
        myWebView.loadUrl(url);
        if (AppUtil.isDebug()) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        HelperFunc.secureWebview(myWebView);
    }

    public class EditorChromeClient extends WebChromeClient {
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // The callback is kept in a field so onActivityResultAboveL can complete it later.
            // Returning true tells the WebView that this activity now owns the request.
            mUploadCallbackAboveL = filePathCallback;
            Intent intent = new Intent(Intent.ACTION_PICK);

            intent.setType("image/*");
            // 1101 is the request code that onActivityResultAboveL checks for.
            ChatActivity.this.startActivityForResult(Intent.createChooser(intent, "图片选择"), 1101);
            return true;
        }
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(LanguageUtil.wrapContext(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        init();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        onActivityResultAboveL(requestCode, resultCode, intent);
    }

    public void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        // Any other request code, or a missing callback, just clears the field and returns without
        // calling onReceiveValue.
        if (requestCode != 1101 || mUploadCallbackAboveL == null) {
            mUploadCallbackAboveL = null;
            return;
        }
        if (resultCode == RESULT_OK && intent != null) {
            List<Uri> uris = DocEditorUtils.collectUrisFromData(intent);
            ImageOption imgOption = new ImageOption();
            // Picked images are limited to 1000 px wide and re-encoded at quality 80 before the
            // page receives their URIs.
            imgOption.maxWidth = 1000;
            imgOption.quality = 80;
            Uri[] processed = DocEditorUtils.getProcessList(uris, imgOption, this);
            mUploadCallbackAboveL.onReceiveValue(processed);
            mUploadCallbackAboveL = null;
            return;
        }

        // On cancel or empty data the page gets null. WebView expects every chooser request to be
        // completed, even with null, before it will start another one.
        mUploadCallbackAboveL.onReceiveValue(null);
        mUploadCallbackAboveL = null;
    }

    @Override
    public void onDestroy() {
        if (myWebView != null) {
            myWebView.stopLoading();
            myWebView.evaluateJavascript("window.stop();", null);
            // The WebView is removed from its parent before destroy, because WebView must be
            // detached from the view hierarchy before it is destroyed.
            ViewGroup parent = (ViewGroup) myWebView.getParent();
            if (parent != null) {
                parent.removeView(myWebView);
            }
            myWebView.removeAllViews();
            myWebView.loadUrl("about:blank");
            myWebView.destroy();
            myWebView = null;
        }
        if (mUploadCallbackAboveL != null) {
            mUploadCallbackAboveL = null;
        }
        super.onDestroy();
    }
}
