/*
 * Shows web documents (product manual, privacy policy, member agreement, user agreement) in a
 * full-screen Dialog that holds a WebView, using one shared instance that is created on first use.
 * Each public show method resolves a URL and passes it to showDialog with a title string id; the
 * legal-document methods return silently when their link is null. showDialog keeps the current
 * Dialog and its owning Activity in fields, reuses the Dialog only when the Activity is the same,
 * and the dismiss listener clears both fields. Closing goes through the static onViewClick entry,
 * which closes whatever Dialog is current. Two static helpers open a URL in an external app
 * instead.
 */
package com.priratra.globallibs.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import app.listener.MultiClickListener;

import com.priratra.analysis.AppEventRecorder;
import com.priratra.globallibs.AppInfo;
import com.priratra.globallibs.AppUtil;
import com.priratra.globallibs.R;
import com.priratra.globallibs.misc.HelperFunc;
import com.priratra.globallibs.ui.UIUtil;

/**
 * 通过WebView展示HTML内容的功能性弹框，一般用于展示阅读文档
 */
public class H5Dialog {

    // 声明静态实例变量
    private static H5Dialog instance;

    /**
     * Activity that owns h5Dialog; it is set together with a new Dialog and cleared together with
     * it by the dismiss listener.
     */
    private Activity activity;

    private Dialog h5Dialog;

    /**
     * Created on the first call and kept in a static field, so the Dialog fields are shared by
     * every caller.
     */
    public static H5Dialog getInstance() {
        if (instance == null) {
            instance = new H5Dialog();
        }
        return instance;
    }

    public void showProductManual(Activity activity) {
        showProductManual(activity, 0);
    }

    /**
     * ids is passed through to UIUtil.getHelpLink to pick the manual page. The event is recorded
     * on the calling thread, while the Dialog work is posted to the UI thread; runOnUiThread runs
     * it at once if the caller is already there.
     */
    public void showProductManual(Activity activity, int ids) {
        AppEventRecorder.uiEvent("点击使用说明");
        activity.runOnUiThread(() -> showHelpManualDialog(ids, activity));
    }

    /**
     * Static, so it reaches the shared instance through getInstance rather than this; the resolved
     * link is logged and then shown under the help-document title.
     */
    private static void showHelpManualDialog(int ids, Activity activity) {
        String helpLink = UIUtil.getHelpLink(AppInfo.APP_DESC, ids);
        AppUtil.d(helpLink);
        H5Dialog.getInstance().showDialog(activity, helpLink,
                com.priratra.langlibs.R.string.btn_help_document);
    }

    /**
     * 展示隐私协议
     */
    public void showPrivacy(Activity activity) {
        String privacyLink = AppInfo.getPrivacyLink();
        // A null link means nothing is shown and no error is raised.
        if (privacyLink == null) {
            return;
        }
        showDialog(activity, privacyLink, com.priratra.langlibs.R.string.btn_privacy_policy);
    }

    /**
     * 展示会员协议
     */
    public void showService(Activity activity) {
        String serviceLink = AppInfo.getServiceLink();
        if (serviceLink == null) {
            return;
        }
        showDialog(activity, serviceLink, com.priratra.langlibs.R.string.btn_member_agreement);
    }

    public void showAgreement(Activity activity) {
        String agreementLink = AppInfo.getAgreementLink();
        if (agreementLink == null) {
            return;
        }
        showDialog(activity, agreementLink,
                com.priratra.langlibs.R.string.btn_user_greement);
    }

    public void showDialog(Activity activity, String url, int titleStringId) {
        Dialog tmpDialog = h5Dialog;
        // Same Activity: the existing Dialog is shown again, but its content is still rebuilt
        // below with a fresh layout and WebView, so each call loads the page anew.
        if (this.activity != null && this.activity == activity) {
            tmpDialog.show();
        } else {
            this.activity = activity;
            tmpDialog = h5Dialog = new Dialog(activity, R.style.full_screen_dialog);
            tmpDialog.setOnDismissListener(d -> {
                // The identity check stops a late dismiss of an older Dialog from clearing fields
                // that already point at a newer one. For example, Dialog A on activity X is
                // replaced by B on Y, and then A is dismissed: h5Dialog is B, so nothing is
                // cleared.
                if (h5Dialog == d) {
                    h5Dialog = null;
                    this.activity = null;
                }
            });
        }
        // 加载弹窗布局
        ViewGroup contentView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.h5_dialog, null, false);
        // 设置弹窗的内容视图
        tmpDialog.setContentView(contentView);
        // 设置弹窗的大小和位置
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // Content is sized to the full display in pixels, for example 1080 by 2400 on such a
        // screen, and the window is anchored at the bottom.
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        layoutParams.width = displayMetrics.widthPixels;
        layoutParams.height = displayMetrics.heightPixels;
        contentView.setLayoutParams(layoutParams);
        tmpDialog.getWindow().setGravity(Gravity.BOTTOM);
        tmpDialog.setCanceledOnTouchOutside(false); // 设置是否可以通过点击Dialog外部来取消Dialog，默认为true，即可以取消
        ImageView imgClose = contentView.findViewById(R.id.img_log_dialog);
        TextView tvHead = contentView.findViewById(R.id.tv_head);
        // Non-positive ids mean no title, and the text is explicitly blanked so the layout's
        // default text does not show.
        if (titleStringId > 0) {
            tvHead.setText(titleStringId);
        } else {
            tvHead.setText("");
        }
        // 显示弹窗
        tmpDialog.show();
        // Index 1 is handed to MultiClickListener together with this; onViewClick below is the
        // static entry that forwards to onCloseClick.
        imgClose.setOnClickListener(new MultiClickListener(this, 1));
        // The WebView is looked up in the layout inflated by this call, so the settings below
        // apply only to this call's view.
        WebView webView = contentView.findViewById(R.id.webView);
        // 使用默认缓存策略
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // 启用JavaScript
        webView.getSettings().setJavaScriptEnabled(true);
        // 启用 DOM 存储
        webView.getSettings().setDomStorageEnabled(true);
        // 设置WebViewClient，以便在WebView中打开链接
        webView.setWebViewClient(new WebViewClient());
        // 设置WebChromaClient, 使alert起作用
        webView.setWebChromeClient(new WebChromeClient());
        // 加载网页
        webView.loadUrl(url);
        // 启用调试模式（仅在调试版本中执行）
        if (AppUtil.isDebug()) {
            // This switch is static and applies to every WebView in the process, not only this
            // one.
            WebView.setWebContentsDebuggingEnabled(true);
        }
        // 增强安全性
        HelperFunc.secureWebview(webView);
    }

    /**
     * Opens a fixed site in an external app rather than inside this Dialog.
     */
    public static void openBeian(Activity activity) {
        openBroswer("https://beian.miit.gov.cn", activity);
    }

    /**
     * ACTION_VIEW on the parsed URI lets the system choose a handler; if no app can handle it,
     * startActivity throws ActivityNotFoundException.
     */
    public static void openBroswer(String url, Activity activity) {
        Uri uri = Uri.parse(url);
        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * Closes the Dialog held in h5Dialog at click time rather than one captured when the listener
     * was set.
     */
    private void onCloseClick(View view) {
        UIUtil.closeDialog(h5Dialog);
    }

    /**
     * Static entry that takes the instance explicitly and forwards to the private close handler.
     */
    public static void onViewClick(H5Dialog _this, View v) {
        _this.onCloseClick(v);
    }
}
