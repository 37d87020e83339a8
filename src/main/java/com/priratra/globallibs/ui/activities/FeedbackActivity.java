/*
 * Builds the feedback screen: the user types a message and a contact, may attach files, and
 * submits it all through CommonMgr, or copies support contact details and opens a mail app
 * instead. onCreate wires every button to a FeedbackClickListener with an index, and the static
 * on*Click methods take the activity as their first argument and call its instance methods.
 * Attachments flow from openAllFile through onFilesChosen into attachAdapter, which submit later
 * reads with getFiles. The contact field's hint and length limit depend on AppUtil.isGoogle(), and
 * submit enforces a minimum length on it in both modes.
 */
package com.priratra.globallibs.ui.activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.MailTo;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.CallbackRouter;
import app.listener.FeedbackClickListener;

import com.priratra.globallibs.AppInfo;
import com.priratra.globallibs.AppUtil;
import com.priratra.globallibs.R;
import com.priratra.globallibs.base.BaseActivity;
import com.priratra.globallibs.business.AccountMgr;
import com.priratra.globallibs.business.CommonMgr;
import com.priratra.globallibs.file.FileInfo;
import com.priratra.globallibs.listener.IGetDataListener;
import com.priratra.globallibs.misc.LanguageUtil;
import com.priratra.globallibs.permission.PermissionTool;
import com.priratra.globallibs.ui.UIUtil;
import com.priratra.globallibs.ui.adapter.AttachItemAdapter;
import com.priratra.globallibs.ui.dialog.Loading;
import com.priratra.globallibs.ui.dialog.Tips;

import java.util.HashMap;
import java.util.List;

public class FeedbackActivity extends BaseActivity implements AttachItemAdapter.ItemClickListener {
    /**
     * Horizontal strip of attachments; onCreate sets it up, and it is null before then.
     */
    RecyclerView attachContainer;
    /**
     * Holds the chosen attachments and reports add clicks back to this activity through
     * onAddClick.
     */
    AttachItemAdapter attachAdapter;

    public static void open(Context ctx) {
        ctx.startActivity(new Intent(ctx, FeedbackActivity.class));
    }

    /**
     * Registers a listener that runs on every layout pass, so the root follows the keyboard each
     * time it opens or closes for as long as root stays attached.
     */
    private void controlKeyboardLayout(final View root, final View scrollToView) {
        root.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect rect = new Rect();
                        root.getWindowVisibleDisplayFrame(rect);

                        // Height covered below the visible frame; with no keyboard this is small,
                        // such as the navigation bar.
                        int heightDiff = root.getRootView().getHeight() - rect.bottom;

                        // Treats a covered area over a quarter of the root height as an open
                        // keyboard. For example, with root height 2000 and rect.bottom 1200,
                        // heightDiff is 800, which exceeds 500.
                        if (heightDiff > root.getRootView().getHeight() / 4) {
                            int[] location = new int[2];
                            scrollToView.getLocationInWindow(location);
                            int scrollViewBottom = location[1] + scrollToView.getHeight();

                            int visibleRectBottom = rect.bottom;

                            // Scrolls just enough to put scrollToView's bottom at the visible
                            // bottom. With its bottom at 1500 and a visible bottom of 1200, the
                            // root scrolls up by 300.
                            int scrollY = scrollViewBottom - visibleRectBottom;
                            root.scrollTo(0, scrollY);
                        } else {
                            // Below the threshold the keyboard counts as closed, so any earlier
                            // offset is undone.
                            root.scrollTo(0, 0);
                        }
                    }
                });
    }

    private void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // The clip label is empty; only the text matters for pasting.
        ClipData clip = ClipData.newPlainText("", text);
        clipboard.setPrimaryClip(clip);
        tip(com.priratra.langlibs.R.string.lb_copied);
    }

    @Override
    public void onAddClick(int index) {
        // The index is ignored; every add tile opens the same file picker.
        insertAttach();
    }

    /**
     * 提交建议
     */
    public void submit() {
        EditText editText = findViewById(R.id.edit);
        EditText contactEdit = findViewById(R.id.contact);

        String content = editText.getText().toString();
        String contact = contactEdit.getText().toString();

        // Both fields are required; whitespace-only text passes this check because it is not
        // trimmed.
        if (content.isEmpty() || contact.isEmpty()) {
            tip(com.priratra.langlibs.R.string.lb_fill_out_warn);
            return;
        }

        // A contact shorter than 6 characters is rejected, so "12345" fails and "123456" passes.
        // In the non-Google layout the field also accepts at most 11 characters.
        if (contact.length() < 6) {
            tip(com.priratra.langlibs.R.string.lb_format_error);
            return;
        }

        // The attachment URIs are taken at submit time, so files added or removed before this
        // point are what get sent.
        Uri[] files = attachAdapter.getFiles();
        HashMap<String, Object> params = new HashMap<>();
        params.put("content", content);
        // The contact is not stored in params; sendFeedback receives it as a separate argument.
        params.put("files", files);

        // Success shows a confirmation and finishes the activity. Failure shows an error and keeps
        // the screen open so the entered text is kept.
        Loading.show(this);
        CommonMgr.getInstance().sendFeedback(params, contact, new IGetDataListener<Boolean>() {
            @Override
            public void onSuccess(Boolean obj) {
                tipSysOK();
                finish();
            }

            @Override
            public void onFailure(Object obj) {
                Loading.hide(FeedbackActivity.this);
                Tips.tip(com.priratra.langlibs.R.string.lb_operation_failed);
            }
        });
    }


    /**
     * Static entry point that takes the activity explicitly and forwards the picked files to the
     * instance.
     */
    public static void onFilesChosen(FeedbackActivity _this, List<FileInfo> files) {
        _this.handleAttachesLoaded(files);
    }

    private void handleAttachesLoaded(List<FileInfo> files) {
        // A null list means nothing was chosen, and the strip stays unchanged.
        if (files == null) {
            return;
        }

        if (!files.isEmpty()) {
            // Each file is added to the adapter one at a time, in list order.
            for (int i = 0; i < files.size(); i++) {
                FileInfo inGameAttach = files.get(i);
                attachAdapter.addItem(inGameAttach);
            }
        }
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the base context before super, so this activity's resources and strings come from
        // the context that LanguageUtil returns.
        super.attachBaseContext(LanguageUtil.wrapContext(newBase));
    }

    public void insertAttach() {
        // The router is given this activity and index 1; the picked files are expected to reach
        // handleAttachesLoaded through onFilesChosen.
        openAllFile(new CallbackRouter(this, 1));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_feedback);
        initStatusBar(false, findViewById(R.id.statusBar));

        findViewById(R.id.back).setOnClickListener(new FeedbackClickListener(this, 0));
        findViewById(R.id.button_submit).setOnClickListener(new FeedbackClickListener(this, 1));

        attachAdapter = new AttachItemAdapter(this, this);
        attachContainer = findViewById(R.id.attach_container);
        LinearLayoutManager ms = new LinearLayoutManager(this);
        // The attachment strip scrolls sideways rather than down.
        ms.setOrientation(RecyclerView.HORIZONTAL);
        attachContainer.setLayoutManager(ms);
        attachContainer.setAdapter(attachAdapter);

        // The content root scrolls so the submit button stays above the keyboard.
        controlKeyboardLayout(findViewById(R.id.content), findViewById(R.id.button_submit));
        // The Google branch shows the global contact block and asks for an email. The other branch
        // shows the China contact block and the time view, and asks for a phone number capped at
        // 11 characters.
        if (AppUtil.isGoogle()) {
            findViewById(R.id.global_contact).setVisibility(View.VISIBLE);
            findViewById(R.id.time).setVisibility(View.GONE);

            EditText et = findViewById(R.id.contact);
            et.setHint(com.priratra.langlibs.R.string.lb_enter_email);
        } else {
            findViewById(R.id.china_contact).setVisibility(View.VISIBLE);
            findViewById(R.id.time).setVisibility(View.VISIBLE);
            TextView et = findViewById(R.id.contact);
            // This filter replaces any filters already on the field.
            et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11) {
            }});

            et.setHint(com.priratra.langlibs.R.string.lb_enter_phone_number);
        }

        // Both global info views are hidden in either branch.
        findViewById(R.id.global_info1).setVisibility(View.GONE);
        findViewById(R.id.global_info2).setVisibility(View.GONE);

        findViewById(R.id.btn_copy_WX).setOnClickListener(new FeedbackClickListener(this, 2));
        findViewById(R.id.btn_copy_QQ).setOnClickListener(new FeedbackClickListener(this, 3));
        findViewById(R.id.btn_copy_phone).setOnClickListener(new FeedbackClickListener(this, 4));
        findViewById(R.id.btn_copy_line).setOnClickListener(new FeedbackClickListener(this, 5));
        // Opens a mail chooser prefilled with the feedback text, with the UID in the subject.
        findViewById(R.id.btn_copy_email).setOnClickListener(new FeedbackClickListener(this, 6));

        TextView version = findViewById(R.id.version_name);
        // The footer shows the version text that AccountMgr supplies.
        String info = AccountMgr.getInstance().getBottomVersion();
        version.setText(info);
    }

    public static void onBackClick(FeedbackActivity activity, View v) {
        activity.finish();
    }

    public static void onSubmitClick(FeedbackActivity activity, View v) {
        activity.submit();
    }

    public static void onCopyWxClick(FeedbackActivity activity, View v) {
        activity.copyToClipboard("example_wechat");
    }

    public static void onCopyQqClick(FeedbackActivity activity, View v) {
        activity.copyToClipboard("10001000");
    }

    public static void onCopyPhoneClick(FeedbackActivity activity, View v) {
        activity.copyToClipboard("13000000000");
    }

    public static void onCopyLineClick(FeedbackActivity activity, View v) {
        activity.copyToClipboard("10001000");
    }

    /**
     * Any RuntimeException while building or launching the mail chooser is logged and shown as a
     * toast.
     */
    public static void onEmailClick(FeedbackActivity activity, View v) {
        // The feedback text is read at click time, so it can be empty.
        try {
            EditText editText = activity.findViewById(R.id.edit);
            int uid = AppInfo.getUID();
            // The subject has the form "Feedback - <app name> - UID(<uid>)", and the body is the
            // current text of the edit field.
            activity.sendEmail(activity, "Feedback - " + AppUtil.getAppName() + " - UID(" + uid + ")",
                    editText.getText().toString(), "feedback@mail.example");
        } catch (RuntimeException e) {
            AppUtil.e(e.getMessage());
            Tips.tip(com.priratra.langlibs.R.string.lb_operation_failed);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // PermissionTool handles the result before the superclass.
        PermissionTool.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        EditText editText = findViewById(R.id.edit);
        // Focus returns to the message field on every resume, including a return from the file
        // picker or the mail app.
        UIUtil.focusEditText(editText);
    }

    public void sendEmail(Context context, final String subject, final String content, final String to) {
        // Subject and body are percent-encoded so that spaces, "&" and "?" cannot break the mailto
        // query; for example, "a b" becomes "a%20b".
        Uri uri = Uri.parse(new StringBuilder(MailTo.MAILTO_SCHEME).append(to)
                .append("?subject=").append(Uri.encode(subject))
                .append("&body=").append(Uri.encode(content))
                .toString());

        Intent i = new Intent(Intent.ACTION_SENDTO, uri);
        // The recipient, subject and text are also set as extras, because some mail apps read
        // those instead of the URI.
        i.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
        i.putExtra(Intent.EXTRA_SUBJECT, subject);
        i.putExtra(Intent.EXTRA_TEXT, content);

        // A chooser always appears, even when only one app can handle the intent; the caller
        // catches the exception when none can.
        context.startActivity(Intent.createChooser(i, "选择邮箱"));

    }
}
