/*
 * Full-screen dialog that shows a web page in a WebView under an optional header title, with
 * static helpers that open it for the product manual, agreement and privacy pages. The title and
 * URL travel in the fragment arguments and are read in onCreate. onCreateView then inflates the
 * binding, and onViewCreated sets up the header and close button before it configures the WebView
 * and loads the URL. The binding is released in onDestroyView, so view work is valid only between
 * those callbacks.
 */
package com.welbelio.ktlibs.ui.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.priratra.analysis.AppEventRecorder;
import com.priratra.globallibs.AppInfo;
import com.priratra.globallibs.AppUtil;
import com.priratra.globallibs.misc.HelperFunc;
import com.priratra.globallibs.misc.StringUtil;
import com.priratra.globallibs.ui.UIUtil;
import com.priratra.langlibs.R;
import com.welbelio.ktlibs.databinding.DialogH5Binding;
import com.welbelio.ktlibs.ui.BaseFullDialog;

public class H5Dialog extends BaseFullDialog
{
    private DialogH5Binding binding;

    private String title = "";
    private String url = "";

    public static H5Dialog newInstance(String title, String url)
    {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("url", url);

        final H5Dialog dialog = new H5Dialog();
        dialog.setArguments(args);

        return dialog;
    }

    /**
     * Leaves the title unset, so the header is hidden.
     */
    public static H5Dialog newInstance(String url)
    {
        Bundle args = new Bundle();
        args.putString("url", url);

        final H5Dialog dialog = new H5Dialog();
        dialog.setArguments(args);

        return dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        setView();
        initWebView();
    }

    public static void showProductManual(Activity activity)
    {
        showProductManual(activity, 0);
    }

    public static void showProductManual(Activity activity, int packFlag)
    {
        AppEventRecorder.uiEvent("点击使用说明");
        // Records the UI event on the calling thread, then builds and pops the dialog on the UI
        // thread; packFlag is passed through to the help link and is 0 when omitted.
        activity.runOnUiThread(() ->
        {
            String url = UIUtil.getHelpLink(AppInfo.APP_DESC, packFlag);
            H5Dialog.newInstance(
                    UIUtil.getString(R.string.btn_help_document),
                    url).pop(activity);
        });
    }

    private void initWebView()
    {
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setDomStorageEnabled(true);
        // Setting a WebViewClient keeps link navigation inside this WebView instead of handing it
        // to an external browser.
        binding.webView.setWebViewClient(new WebViewClient());
        binding.webView.setWebChromeClient(new WebChromeClient());
        binding.webView.loadUrl(url);

        if (AppUtil.isDebug())
        {
            // Remote debugging of web contents is turned on only when AppUtil.isDebug() is true.
            WebView.setWebContentsDebuggingEnabled(true);
        }

        HelperFunc.secureWebview(binding.webView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
        {
            // Missing keys fall back to empty strings, so setView treats an absent title as no
            // title.
            title = getArguments().getString("title", "");
            url = getArguments().getString("url", "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        binding = DialogH5Binding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        binding = null;
    }

    public static void showAgreement(Activity activity)
    {
        String url = AppInfo.getAgreementLink();
        // When no link is configured, nothing is shown.
        if (null == url)
        {
            return;
        }
        H5Dialog.newInstance(url).pop(activity);
    }

    public static void showPrivacy(Activity activity)
    {
        String url = AppInfo.getPrivacyLink();
        if (null == url)
        {
            return;
        }
        H5Dialog.newInstance(url).pop(activity);
    }

    private void setView()
    {
        // An empty title hides the header with GONE so that it takes no space.
        if (StringUtil.isEmpty(title))
        {
            binding.tvHead.setVisibility(View.GONE);
        }
        else
        {
            binding.tvHead.setVisibility(View.VISIBLE);
            binding.tvHead.setText(title);
        }

        binding.close.setOnClickListener(view -> close());
    }
}
