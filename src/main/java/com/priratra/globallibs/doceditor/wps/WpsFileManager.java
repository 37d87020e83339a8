/*
 * Handles the editor page's file chooser, its downloads and its WebView clients. The constructor
 * installs a Chrome client, a WebView client and a download listener on the editor view.
 * onShowFileChooser stores the page's callback and opens a system chooser with request code 101.
 * onActivityResultAboveL then answers that callback once, with a processed image, another picked
 * file or null, and clears it afterwards.
 */
package com.priratra.globallibs.doceditor.wps;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.webkit.WebViewClientCompat;

import com.priratra.globallibs.AppUtil;
import com.priratra.globallibs.constant.FileMIME;
import com.priratra.globallibs.doceditor.DocEditorUtils;
import com.priratra.globallibs.file.FileUtil;
import com.priratra.globallibs.file.ImageOption;
import com.priratra.globallibs.ui.dialog.Tips;
import com.priratra.langlibs.R;

import java.util.ArrayList;
import java.util.List;

class WpsFileManager {
    // file upload callback
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    private final DocEditorWpsView editorView;

    public WpsFileManager(DocEditorWpsView docEditorView) {
        this.editorView = docEditorView;

        // chrome client
        docEditorView.setWebChromeClient(new EditorChromeClient());
        // webview client
        docEditorView.setWebViewClient(new EditorWebViewClient());
        // download listener
        docEditorView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            AppUtil.d("Download URL: " + url);
            if (FileMIME.fileIsPDF(url)) {
                editorView.editorListener.onEditorMenu("shareaspdf_direct", url);
            } else {
                // share as image
                editorView.editorListener.onEditorMenu("shareasimg_direct", url);
            }
        });
    }

    public void dispose() {
        mUploadCallbackAboveL = null;
    }

    public void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        // The code 101 matches the one used by startActivityForResult in onShowFileChooser; other
        // results only drop the pending callback.
        if (requestCode != 101 || mUploadCallbackAboveL == null) {
            mUploadCallbackAboveL = null;
            return;
        }

        if (resultCode == Activity.RESULT_OK && intent != null) {
            // Handling a picked file waits until AppUtil.execAfterOpenAdComplete runs it.
            AppUtil.execAfterOpenAdComplete(() -> onFileSelected(intent));
        } else {
            if (mUploadCallbackAboveL != null) {
                mUploadCallbackAboveL.onReceiveValue(null);
            }
            mUploadCallbackAboveL = null;
        }
    }

    private void onFileSelected(Intent intent) {
        List<Uri> uriList = DocEditorUtils.collectUrisFromData(intent);
        // nothing selected
        if ((uriList.size() == 0)) {
            mUploadCallbackAboveL.onReceiveValue(null);
            mUploadCallbackAboveL = null;
            return;
        }

        // get first mime type
        uriList = uriList.subList(0, 1);
        String mimetype = FileUtil.getMimeType(uriList.get(0));
        AppUtil.d("mimetype=" + mimetype);
        if (FileMIME.isImage(mimetype)) {
            onImgsSelected(uriList);
        } else {
            onOtherSelected(uriList);
        }
    }

    private void onImgsSelected(List<Uri> uriList) {
        ImageOption option = new ImageOption();
        // Images are sent through DocEditorUtils.getProcessList with a width limit of 1920 and
        // quality 80 before the page gets them.
        option.maxWidth = 1920;
        option.quality = 80;
        Uri[] uris = DocEditorUtils.getProcessList(uriList, option, editorView.mActivity);
        // only one file
        mUploadCallbackAboveL.onReceiveValue(uris);
        mUploadCallbackAboveL = null;
    }

    private void onOtherSelected(List<Uri> uriList) {
        // Files that are not images are passed to the page as picked, with no processing.
        mUploadCallbackAboveL.onReceiveValue(uriList.toArray(new Uri[0]));
        mUploadCallbackAboveL = null;
    }

    public static class EditorWebViewClient extends WebViewClientCompat {
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }
    }

    public class EditorChromeClient extends WebChromeClient {
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            // file too large (over 90 MB) to insert into
            if (editorView.filesize > 94371840) {
                Tips.tipErr(editorView.mActivity, R.string.msg_doc_cannot_insert_img);
                return false;
            }

            mUploadCallbackAboveL = filePathCallback;

            String[] acceptTypes = fileChooserParams.getAcceptTypes();

            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            // Auto select mime type
            intent.setType("*/*");
            // Only the first accept type picks the intent: audio and video narrow the type, and an
            // image type uses ACTION_PICK with FileMIME.IMAGE instead of GET_CONTENT.
            if (acceptTypes != null && acceptTypes.length > 0) {
                String acceptType = acceptTypes[0];
                if (FileMIME.isAudio(acceptType)) {
                    intent.setType(FileMIME.AUDIO);
                } else if (FileMIME.isVideo(acceptType)) {
                    intent.setType(FileMIME.VIDEO);
                } else if (FileMIME.isImage(acceptType)) {
                    intent = new Intent(Intent.ACTION_PICK);
                    intent.setType(FileMIME.IMAGE);
                }
            }
            // Single choice only
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
            // Every MIME type in the page's accept list goes in, so the chooser can still filter by
            // each listed type.
            List<String> mimeTypes = new ArrayList<>();
            if (acceptTypes != null) {
                for (String type : acceptTypes) {
                    // Entries without "/" are dropped, and the rest are trimmed; e.g. [" image/png
                    // ", ".jpg"] becomes ["image/png"].
                    if (type != null && type.trim().contains("/")) {
                        mimeTypes.add(type.trim());
                    }
                }
            }
            if (!mimeTypes.isEmpty()) {
                intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes.toArray(new String[0]));
            }
            // The result comes back through DocEditorWpsView.onActivityResultAboveL to this class
            // with code 101.
            editorView.mActivity.startActivityForResult(Intent.createChooser(intent, "选择文件"), 101);
            return true;
        }
    }
}
