/*
 * Static UI helpers shared across screens. They check whether an Activity or Fragment is still
 * usable, show the keyboard on an EditText after a delay, and throttle clicks through a static
 * timestamp. They also build resource URIs and help-page links, and fill legal-notice labels whose
 * clickable parts open H5Dialog pages. Most helpers read resources through AppInfo.appContext, so
 * it must be set before they are called.
 */
package com.priratra.globallibs.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.ui.UIClickListener;

import com.priratra.globallibs.AppInfo;
import com.priratra.globallibs.AppUtil;
import com.priratra.globallibs.listener.IExecListener;
import com.priratra.globallibs.service.AppClient;
import com.priratra.globallibs.ui.dialog.H5Dialog;
import com.priratra.langlibs.R;

public abstract class UIUtil {
    /**
     * Time of the last click that isFastClick_3 let through. It starts at 0, so the first call
     * always passes.
     */
    static long lastClickTime_3;
    static long MIN_CLICK_DELAY_3 = 3000;
    public static String HELP_FILE = "help2.html";
    public static String HELP_FILE_EN = "help_en.html";
    public static int HELP_FILE_TYPE = 0;

    /**
     * A null fragment, or one no longer added to its host, counts as destroyed.
     */
    public static boolean isDestoryed(androidx.fragment.app.Fragment f) {
        if (f == null) {
            return true;
        }
        return !f.isAdded();
    }

    /**
     * True for a null activity, or one that is destroyed or already finishing. Callers use it to
     * skip UI work on a dead screen.
     */
    public static boolean isDestoryed(Activity a) {
        if (a == null) {
            return true;
        }
        if (a.isDestroyed()) {
            return true;
        }
        if (a.isFinishing()) {
            return true;
        }
        return false;
    }

    /**
     * Focus and the keyboard request wait 200 ms, giving the view time to attach before the
     * keyboard is shown.
     */
    public static void focusEditText(EditText et) {
        AppUtil.runDelay(200, () -> runFocusEditText(et));
    }

    private static void runFocusEditText(EditText et) {
        et.requestFocus();
        InputMethodManager imm = (InputMethodManager) AppInfo.appContext.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Only accepted clicks move lastClickTime_3, so the 3000 ms window counts from the last click
     * let through. For example, clicks at 10000 and 12000 ms return false and then true, and a
     * click at 13500 ms returns false again.
     */
    public static boolean isFastClick_3() {
        long currentClickTime = System.currentTimeMillis();
        float elapsedTime = (currentClickTime - lastClickTime_3);
        if (elapsedTime < MIN_CLICK_DELAY_3) {
            return true;
        }
        lastClickTime_3 = currentClickTime;
        return false;
    }

    public static Uri drawable2Uri(int resourceId) {
        Resources r = AppInfo.appContext.getResources();
        Uri uri = Uri.parse("android.resource://" + r.getResourcePackageName(resourceId) + "/" + r.getResourceTypeName(resourceId) + "/" + r.getResourceEntryName(resourceId));
        return uri;
    }

    public static String getString(int id) {
        return AppInfo.appContext.getResources().getString(id);
    }

    /**
     * A null dialog is ignored. Any exception thrown by dismiss is logged instead of being passed
     * to the caller.
     */
    public static void closeDialog(DialogInterface dlg) {
        if (dlg != null) {
            try {
                dlg.dismiss();
            } catch (Exception e) {
                AppUtil.e(e);
            }
        }
    }

    public static void runSetCustomServiceLabel(Activity _a, View v) {
        H5Dialog.getInstance().showService(_a);
    }

    /**
     * The two colour arguments go straight into HTML font tags, so they must be colour strings
     * that Html.fromHtml accepts, such as "#333333".
     */
    public static void setCustomServiceLabel(Activity _a, TextView label, String textColor, String linkColor) {
        String str = "<font color=\"" + textColor + "\">开通会员即代表同意</font><font color=\"" + linkColor + "\">《<u>会员服务协议</u>》</font>";
        label.setText(Html.fromHtml(str));
        label.setOnClickListener(new UIClickListener(0, _a));
    }

    public static void runInitBeian(Activity _a, View v) {
        H5Dialog.openBeian(_a);
    }

    /**
     * The ICP record number comes from AppInfo.beian and is shown underlined as HTML.
     */
    public static void initBeian(Activity _a, TextView label) {
        label.setOnClickListener(new UIClickListener(1, _a));
        String str = "ICP备案号：<u>" + AppInfo.beian + "</u>";
        label.setText(Html.fromHtml(str));
    }

    /**
     * Builds a single string with separate clickable regions for the user agreement and the
     * privacy policy, located by searching for their resource strings inside the full sentence.
     */
    public static void initPolicyText(Activity activity, TextView textView, IExecListener<Object> listener) {
        // 获取文本框的原始文本
        String originalText = getString(R.string.lb_agree_to_user_agreement_and_privacy);
        String userAgreement = getString(R.string.lb_user_greement);
        String privacyPolicy = getString(R.string.lb_privacy_policy);

        SpannableString spannableString = new SpannableString(originalText);

        // indexOf finds the first occurrence, so the agreement title must appear word for word
        // inside the full sentence for the span to land on it.
        int start = originalText.indexOf(userAgreement);
        int end = start + userAgreement.length();
        // This span covers everything from the start of the text up to the agreement title. It is
        // drawn in dark grey, and a tap on it goes to the caller's listener with a null value.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                listener.onSuccess(null);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false); // 去除下划线
                ds.setColor(Color.parseColor("#333333")); // 设置文本颜色
            }
        }, 0, start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                H5Dialog.getInstance().showAgreement(activity);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false); // 去除下划线
                ds.setColor(Color.parseColor("#0042B3")); // 设置文本颜色
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // start and end are reused here for the privacy-policy title, using the same
        // first-occurrence search.
        start = originalText.indexOf(privacyPolicy);
        end = start + privacyPolicy.length();
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                H5Dialog.getInstance().showPrivacy(activity);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false); // 去除下划线
                ds.setColor(Color.parseColor("#0042B3")); // 设置文本颜色
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Spans only react to taps when LinkMovementMethod is set. The transparent highlight hides
        // the default tap background.
        textView.setText(spannableString);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Builds the help-page URL. The app name and description are URI-encoded, and the app id, tab
     * position and HELP_FILE_TYPE are appended as query parameters. With tabpos 2 and the default
     * type, the URL ends in "&tab=2&type=0".
     */
    public static String getHelpLink(String desc, int tabpos) {
        String genc_appname = AppClient.encodeURIComponent(AppInfo.appName);
        String genc_desc = AppClient.encodeURIComponent(desc);

        StringBuilder sb = new StringBuilder();
        // HELP_FILE is used when AppUtil reports a Chinese locale and HELP_FILE_EN otherwise. Both
        // are public static fields, so other code can replace them.
        String file = AppUtil.isZhLanguage() ? HELP_FILE : HELP_FILE_EN;
        sb.append("http://3.vendor.example/http_res/editor_help/").append(file).append("?")
                .append("appid=").append(AppInfo.appID).append("&")
                .append("appname=").append(genc_appname).append("&")
                .append("desc=").append(genc_desc).append("&")
                .append("tab=").append(tabpos).append("&")
                .append("type=").append(HELP_FILE_TYPE);
        return sb.toString();
    }
}
