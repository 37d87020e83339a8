/*
 * Collects a feedback message and a contact value, lets the user attach files, and sends them
 * through CommonMgr while a Loading dialog shows. onCreate wires the buttons, sets up a horizontal
 * attachment strip whose adapter calls back into onAddClick, and registers a layout listener that
 * keeps the submit button above the soft keyboard. Files picked through openAllFile go into
 * attachAdapter, and submit later reads them back as Uris. The contact rows copy values to the
 * clipboard or open an email chooser.
 */
package com.welbelio.ktlibs.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.priratra.globallibs.AppInfo;
import com.priratra.globallibs.AppUtil;
import com.priratra.globallibs.business.AccountMgr;
import com.priratra.globallibs.business.CommonMgr;
import com.priratra.globallibs.file.FileInfo;
import com.priratra.globallibs.listener.IGetDataListener;
import com.priratra.globallibs.misc.LanguageUtil;
import com.priratra.globallibs.permission.PermissionTool;
import com.priratra.globallibs.ui.dialog.Tips;
import com.welbelio.ktlibs.R;
import com.welbelio.ktlibs.ui.BaseImmersiveActivity;
import com.welbelio.ktlibs.ui.adapter.AttachItemAdapter;
import com.welbelio.ktlibs.ui.dialog.Loading;

import java.util.HashMap;
import java.util.List;

public class FeedbackActivity extends BaseImmersiveActivity implements AttachItemAdapter.ItemClickListener {
    /**
     * Created in onCreate, so addAttachments and submit rely on onCreate having run first.
     */
    AttachItemAdapter attachAdapter;
    RecyclerView attachContainer;

    /**
     * The listener runs on every layout pass of root's tree. When the keyboard looks open, it
     * scrolls root so the bottom of scrollToView meets the bottom of the visible frame. Otherwise
     * it resets the scroll to zero.
     */
    private void controlKeyboardLayout(final View root, final View scrollToView) {
        root.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        Rect rect = new Rect();
                        root.getWindowVisibleDisplayFrame(rect);
                        // 屏幕高度
                        int screenHeight = root.getRootView().getHeight();
                        // 屏幕高度和root的差值，大于屏幕高度1/4时，说明键盘弹出了
                        int heightDifference = screenHeight - rect.bottom;
                        // The keyboard counts as open when more than a quarter of the root height
                        // is covered: a 2000-pixel root with the visible frame ending at 1200
                        // leaves a gap of 800, which is above 500.
                        boolean isKeyboardShowing = heightDifference > screenHeight / 4;
                        if (isKeyboardShowing) {
                            int[] location = new int[2];
                            scrollToView.getLocationInWindow(location);
                            // 计算root滚动高度，使scrollToView在可见区域的底部
                            int srollHeight = (location[1] + scrollToView.getHeight()) - rect.bottom;
                            root.scrollTo(0, srollHeight);
                        } else {
                            root.scrollTo(0, 0);
                        }
                    }
                });
    }

    private void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("", text);
        clipboard.setPrimaryClip(clip);
        tip(com.priratra.langlibs.R.string.lb_copied);
    }

    /**
     * Appends the files in list order, and a null or empty list leaves the adapter unchanged.
     */
    private void addAttachments(List<FileInfo> fileInfos) {
        if (fileInfos == null) return;
        if (!fileInfos.isEmpty()) {
            for (int i = 0; i < fileInfos.size(); i++) {
                attachAdapter.addItem(fileInfos.get(i));
            }
        }
    }

    /**
     * Any RuntimeException from reading the text or launching the chooser is logged and shown as
     * an operation-failed tip instead of propagating.
     */
    private void onEmailClick(View v) {
        try {
            EditText content = findViewById(R.id.edit);
            int uid = AppInfo.getUID();
            sendEmail(this, "Feedback - " + AppUtil.getAppName() + " - UID(" + uid + ")",
                    content.getText().toString(), "feedback@support.example");
        } catch (RuntimeException e) {
            AppUtil.e(e.getMessage());
            Tips.tip(com.priratra.langlibs.R.string.lb_operation_failed);
        }
    }

    /**
     * Wraps the base context through LanguageUtil before attaching it, so resources resolve
     * through the wrapped context.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(LanguageUtil.wrapContext(newBase));
    }

    public void insertAttach() {
        openAllFile(list -> addAttachments(list));
    }

    @Override
    public void onAddClick(int position) {
        insertAttach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_user_feedback_v3);

        findViewById(R.id.back).setOnClickListener(v -> finish());
        findViewById(R.id.button_submit).setOnClickListener(v -> submit());

        attachAdapter = new AttachItemAdapter(this, this);
        attachContainer = findViewById(R.id.attach_container);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        attachContainer.setLayoutManager(layoutManager);
        attachContainer.setAdapter(attachAdapter);
        controlKeyboardLayout(findViewById(R.id.content), findViewById(R.id.button_submit));


        // Hides both contact sections here and both info blocks below, whichever branch runs.
        findViewById(R.id.china_contact).setVisibility(View.GONE);
        findViewById(R.id.global_contact).setVisibility(View.GONE);
        EditText contact = (EditText) findViewById(R.id.contact);

        // The isGoogle branch asks for an email with no length cap. The other branch asks for a
        // phone number capped at 11 characters, and submit still rejects anything under 6.
        if (AppUtil.isGoogle()) {
            contact.setHint(com.priratra.langlibs.R.string.lb_enter_email);
        } else {
            InputFilter[] filters = {new InputFilter.LengthFilter(11) {
            }};
            contact.setFilters(filters);
            contact.setHint(com.priratra.langlibs.R.string.lb_enter_phone_number);
        }

        findViewById(R.id.global_info1).setVisibility(View.GONE);
        findViewById(R.id.global_info2).setVisibility(View.GONE);

        findViewById(R.id.btn_copy_WX).setOnClickListener(v -> copyToClipboard("support_wx"));
        findViewById(R.id.btn_copy_QQ).setOnClickListener(v -> copyToClipboard("10000000"));
        findViewById(R.id.btn_copy_phone).setOnClickListener(v -> copyToClipboard("10000000000"));
        findViewById(R.id.btn_copy_line).setOnClickListener(v -> copyToClipboard("10000000"));
        findViewById(R.id.btn_copy_email).setOnClickListener(this::onEmailClick);

        TextView version_name = findViewById(R.id.version_name);
        version_name.setText(AccountMgr.getInstance().getBottomVersion());


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionTool.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Builds a mailto URI with the subject and body percent-encoded, so spaces and parentheses
     * survive, and ACTION_SENDTO with mailto limits the chooser to apps that handle that scheme.
     * The recipient, subject and body are also sent as extras.
     */
    public void sendEmail(Context context, String subject, String body, String toEmail) {
        // 构建邮件 URI
        Uri uri = Uri.parse("mailto:" + toEmail + "?subject=" + Uri.encode(subject) + "&body=" + Uri.encode(body));

        // 创建邮件发送 Intent
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);

        // 设置邮件相关的额外信息
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{toEmail});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);

        // 启动邮件发送 Intent
        context.startActivity(Intent.createChooser(intent, "选择邮箱"));
    }

    /**
     * Checks run in this order: text accepted by debugCommand stops silently, then an empty text
     * or contact shows a fill-out tip, then a contact under 6 characters shows a format tip. Only
     * after all checks pass does Loading appear and the feedback get sent.
     */
    public void submit() {
        EditText content = findViewById(R.id.edit);
        EditText EditContact = findViewById(R.id.contact);
        String contactVal = EditContact.getText().toString();
        String text = content.getText().toString();

        if (CommonMgr.getInstance().debugCommand(text)) {
            return;
        }
        if (text.isEmpty() || contactVal.isEmpty()) {
            tip(com.priratra.langlibs.R.string.lb_fill_out_warn);
            return;
        }
        if (contactVal.length() < 6) {
            tip(com.priratra.langlibs.R.string.lb_format_error);
            return;
        }
        // The attachments travel as a Uri array under the files key beside the content, while the
        // contact is passed separately.
        Uri[] files = attachAdapter.getFiles();
        HashMap<String, Object> params = new HashMap<>();
        params.put("content", text);
        params.put("files", files);
        Loading.show(this);
        // Both outcomes finish the activity, and only success shows the OK tip first.
        CommonMgr.getInstance().sendFeedback(params, contactVal, new IGetDataListener<Boolean>() {
            @Override
            public void onFailure(Object err) {
                FeedbackActivity.this.finish();
            }

            @Override
            public void onSuccess(Boolean data) {
                FeedbackActivity.this.tipSysOK();
                FeedbackActivity.this.finish();
            }
        });
    }


    public static void open(Context ctx) {
        Intent i = new Intent(ctx, FeedbackActivity.class);
        ctx.startActivity(i);
    }
}
