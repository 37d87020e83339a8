/*
 * Connects the editor WebView to the device and to local resources. It provides an image picker
 * for the page's file inputs and a request interceptor that serves editor files without the
 * network where it can. The chrome client stores the WebView's upload callback and launches the
 * picker with request code 101. The host activity must forward its result to
 * onActivityResultAboveL, which waits for the opening ad, processes the picked images and answers
 * the callback once. setWebviewClient reads editorUrl when it is called, so the URL must already
 * be set.
 */
package com.priratra.globallibs.doceditor.oo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.webkit.WebViewAssetLoader;
import androidx.webkit.WebViewClientCompat;

import com.priratra.analysis.EditorRecorder;
import com.priratra.globallibs.AppInfo;
import com.priratra.globallibs.AppUtil;
import com.priratra.globallibs.business.OfficeEditorMgr;
import com.priratra.globallibs.doceditor.DocEditorUtils;
import com.priratra.globallibs.file.ImageOption;
import com.priratra.globallibs.ui.dialog.Tips;
import com.priratra.langlibs.R;

import app.helper.StringHelper;

import java.util.List;

/**
 * 处理与文件管理相关的操作
 * 
 *
 */
class InAppFileManager {
    private final DocEditorInAppView editorView;

    public InAppFileManager(DocEditorInAppView editorView) {
        this.editorView = editorView;
        editorView.setWebChromeClient(new EditorChromeClient());
    }

    public class EditorChromeClient extends WebChromeClient {
        // 文件选择
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                WebChromeClient.FileChooserParams fileChooserParams) {
            // 90MB
            if (editorView.filesize > 94371840) {
                // Documents above 90MB cannot take images. Returning false tells the WebView that
                // no callback will follow, so nothing is stored.
                Tips.tipErr(editorView.mActivity, R.string.msg_doc_cannot_insert_img);
                return false;
            }

            // Kept until onActivityResultAboveL answers it; a newer chooser replaces any callback
            // still pending. The 101 below must match the check there.
            mUploadCallbackAboveL = filePathCallback;
            Intent contentSelectionIntent = new Intent(Intent.ACTION_PICK);
            contentSelectionIntent.setType("image/*");
            Intent chooserIntent = Intent.createChooser(contentSelectionIntent, "图片选择");
            editorView.mActivity.startActivityForResult(chooserIntent, 101);
            return true;
        }
    }

    private ValueCallback<Uri[]> mUploadCallbackAboveL;

    public void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        // Any other request code, or a result with no pending callback, also drops the stored
        // callback.
        if (requestCode != 101 || mUploadCallbackAboveL == null) {
            mUploadCallbackAboveL = null;
            return;
        }

        // 图片选择
        if (resultCode == Activity.RESULT_OK && intent != null) {
            // 等开屏广告结束后再处理图片
            AppUtil.execAfterOpenAdComplete(()->onImgsSelected(intent));
        } else {
            // A cancelled or empty pick still answers with null, so the page's file input can open
            // the chooser again.
            mUploadCallbackAboveL.onReceiveValue(null);
            mUploadCallbackAboveL = null;
        }
    }

    private void onImgsSelected(Intent intent) {
        List<Uri> uris = DocEditorUtils.collectUrisFromData(intent);
        ImageOption imageOption = new ImageOption();
        imageOption.maxWidth = 1920;
        imageOption.quality = 80;
        Uri[] proList = DocEditorUtils.getProcessList(uris, imageOption, editorView.mActivity);
        // Clearing the callback after the reply keeps a second result from answering it again.
        mUploadCallbackAboveL.onReceiveValue(proList);
        mUploadCallbackAboveL = null;

    }

    public void dispose() {
        mUploadCallbackAboveL = null;
    }

    public void setWebviewClient() {
        // The loader answers for the editor page's own host, so paths under /assets/ on that host
        // come from the app's assets folder. setHttpAllowed lets http URLs match as well as https.
        String appdomain = OfficeEditorMgr.getInstance().getHost(editorView.editorUrl);
        // You can set your owned domain for using your own web app.
        final WebViewAssetLoader assetLoader =
                new WebViewAssetLoader.Builder()
                        .setDomain(appdomain) // optional, `appassets.androidplatform.net` by
                                              // default
                        .setHttpAllowed(true).addPathHandler("/assets/",
                                // asset目录直接命中
                                new WebViewAssetLoader.AssetsPathHandler(AppInfo.appContext))
                        .build();

        editorView.setWebViewClient(new EditorWebViewClient(assetLoader));
    }

    /**
     * For each request, returns a local response, or null to let the WebView go to the network.
     */
    public static class EditorWebViewClient extends WebViewClientCompat {
        private final WebViewAssetLoader mAssetLoader;

        public EditorWebViewClient(WebViewAssetLoader assetLoader) {
            mAssetLoader = assetLoader;
        }

        /**
         * Renderer crashes are logged only on API 26 and later, where didCrash exists; a kill
         * without a crash is not recorded.
         */
        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // record renderer crashes
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && detail.didCrash()) {
                EditorRecorder.crash(detail.toString());
            }
            return super.onRenderProcessGone(view, detail);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view,
                WebResourceRequest request) {
            String url = request.getUrl().toString();

            AppUtil.d(StringHelper.concat("editor req= ", url));

            // 拦截特定的URL
            WebResourceResponse ret = null;

            // The local PDF is served in every mode, ahead of the development-mode check.
            ret = InAppRes.getPdfUri(url);
            if (ret != null) {
                return ret;
            }

            // 开发环境不做特殊处理，生产环境拦截相关请求，优先使用本地资源
            if (OfficeEditorMgr.getInstance().isDevelopMode()) {
                // Development mode only logs the request and leaves it to the default handling, so
                // the editor loads from its live host.
                AppUtil.d("test= " + request.getMethod() + " : " + url);
                return super.shouldInterceptRequest(view, request);
            } else {
                // Loads files from the android "assets" folder.
                ret = mAssetLoader.shouldInterceptRequest(request.getUrl());
                // In production the lookup goes to bundled /assets/ first, then to
                // InAppRes.getCache for known resource hosts. Null from both means a real HTTP
                // request.
                if (ret != null) {
                    return ret;
                }

                // 本地缓存
                ret = InAppRes.getCache(url);
                if (ret == null) {
                    AppUtil.d(StringHelper.concat("real_http= ", url));
                }

                return ret;
            }
        }
    }


}
