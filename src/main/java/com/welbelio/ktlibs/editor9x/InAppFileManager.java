/*
 * Wires the editor WebView's clients. The constructor attaches a chrome client that handles file
 * choosing for image insertion, and a WebViewClientCompat built around a WebViewAssetLoader that
 * serves /assets/ paths on the editor host from the app's assets. Requests are resolved in order:
 * the network in develop mode, then the asset loader, then InAppRes's cache, and finally the
 * network. The file-chooser callback is kept in a field until dispose clears it.
 */
package com.welbelio.ktlibs.editor9x;

import app.helper.StringHelper;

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
import com.priratra.globallibs.ui.dialog.Tips;
import com.priratra.langlibs.R;

import java.util.HashMap;

class InAppFileManager {
   /**
    * Holds the WebView's upload callback between onShowFileChooser and the activity result for
    * request code 101.
    */
   private ValueCallback<Uri[]> mUploadCallbackAboveL;
   private final DocEditorView editorView;

   public InAppFileManager(DocEditorView editorView) {
      this.editorView = editorView;
      editorView.setWebChromeClient(new InAppFileManager.EditorChromeClient());
      String asset_host = DocEditorMgr.INSTANCE.getHost();
      // The loader's domain is the same host that DocEditorMgr.getHost reports, and http is
      // allowed, so pages on that host over either scheme are served /assets/ paths from the APK.
      WebViewAssetLoader loader = (new WebViewAssetLoader.Builder()).setDomain(asset_host).setHttpAllowed(true).addPathHandler("/assets/", new WebViewAssetLoader.AssetsPathHandler(AppInfo.appContext)).build();
      InAppFileManager.EditorWebViewClient ewvc = new InAppFileManager.EditorWebViewClient(loader, editorView);
      editorView.setWebViewClient(ewvc);
   }

   public void dispose() {
      this.mUploadCallbackAboveL = null;
   }

   public class EditorChromeClient extends WebChromeClient {
      @Override
      public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
         // Documents larger than 90 MB cannot take inserted images
         if (editorView.filesize > 94371840) {
            Tips.tipErr(editorView.mActivity, R.string.msg_doc_cannot_insert_img);
            // Returning false tells the WebView that this callback will not be invoked.
            return false;
         } else {
            mUploadCallbackAboveL = filePathCallback;
            // Starts a system picker for any image type with request code 101, so the activity can
            // match the result and route it to the stored callback.
            Intent i = new Intent("android.intent.action.PICK");
            i.setType("image/*");
            editorView.mActivity.startActivityForResult(Intent.createChooser(i, "图片选择"), 101);
            return true;
         }
      }
   }

   public static class EditorWebViewClient extends WebViewClientCompat {
      private final WebViewAssetLoader mAssetLoader;
      private final DocEditorView mEditorView;

      public EditorWebViewClient(WebViewAssetLoader mAssetLoader, DocEditorView mEditorView) {
         this.mAssetLoader = mAssetLoader;
         this.mEditorView = mEditorView;
      }

      /**
       * Copies the original headers, adds a Cache-Control header of 31536000 seconds (365 days)
       * marked immutable, and rebuilds the response with status 200 OK. If anything throws, the
       * original response is returned unchanged.
       */
      private WebResourceResponse addCacheHeader(WebResourceResponse response) {
         try {
            HashMap<String, String> h = new HashMap<>();
            if (response.getResponseHeaders() != null) {
               h.putAll(response.getResponseHeaders());
            }

            h.put("Cache-Control", "public, max-age=31536000, immutable");
            return new WebResourceResponse(response.getMimeType(), response.getEncoding(), 200, "OK", h, response.getData());
         } catch (Exception e) {
            AppUtil.e(e);
            return response;
         }
      }

      @Override
      public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
         // In develop mode every request is left to the default handling, which goes to the
         // network. Otherwise an asset-loader hit is returned with the long-lived cache header,
         // then InAppRes's cache is tried. A null result lets the WebView fetch the URL itself,
         // and that case is logged as a real HTTP request.
         WebResourceResponse var10000;
         label31: {
            String req_url = request.getUrl().toString();
            AppUtil.d(StringHelper.concat("9x_req= ", req_url));
            if (DocEditorMgr.INSTANCE.isDevelopMode()) {
               AppUtil.d("9x_test= " + request.getMethod() + " : " + req_url);
               return super.shouldInterceptRequest(view, request);
            }

            WebResourceResponse resp = this.mAssetLoader.shouldInterceptRequest(request.getUrl());
            if (resp != null) {
               var10000 = this.addCacheHeader(resp);
               if (var10000 != null) {
                  break label31;
               }
            }

            var10000 = InAppRes.getCache(req_url);
            if (var10000 == null) {
               AppUtil.d(StringHelper.concat("real_http= ", req_url));
            }
         }

         return var10000;
      }

      @Override
      public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
         // didCrash exists only from API 26; a false value means the renderer was killed rather
         // than crashed, and that case is not recorded. The activity is finished in every case.
         // Returning true tells the WebView the app has handled the loss, so the app process is
         // not killed.
         if (Build.VERSION.SDK_INT >= 26 && detail.didCrash()) {
            String info = detail.toString();
            EditorRecorder.crash(info);
         }

         this.mEditorView.mActivity.finish();
         return true;
      }
   }
}
