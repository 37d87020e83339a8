/*
 * Collects feedback text, a contact string and optional file attachments, then sends them through
 * CommonMgr. Files chosen in a picker arrive in onFilesSelected and are kept in a horizontal
 * AttachItemAdapter. submit reads the two text fields, validates them, and sends the text and the
 * attachment URIs together, closing the screen on success.
 */
package com.priratra.globallibs.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.listener.FeedbackAttachListener;
import app.listener.FeedbackV2ClickListener;

import com.priratra.globallibs.base.BaseActivity;
import com.priratra.globallibs.business.CommonMgr;
import com.priratra.globallibs.databinding.ActivityFeedBackV2Binding;
import com.priratra.globallibs.file.FileInfo;
import com.priratra.globallibs.listener.IGetDataListener;
import com.priratra.globallibs.misc.LanguageUtil;
import com.priratra.globallibs.ui.adapter.AttachItemAdapter;
import com.priratra.globallibs.ui.dialog.Tips;
import com.priratra.langlibs.R;

import java.util.HashMap;
import java.util.List;

public class FeedBackV2Activity extends BaseActivity {
    private ActivityFeedBackV2Binding binding;

    private AttachItemAdapter attachAdapter;
    private void initAttach(){
        attachAdapter = new AttachItemAdapter(this,
                new FeedbackAttachListener(this));
        // Horizontal orientation lines the attachments up in a single scrolling row.
        LinearLayoutManager lm = new LinearLayoutManager(this);
        lm.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.attachContainer.setLayoutManager(lm);
        binding.attachContainer.setAdapter(attachAdapter);
    }

    /**选择文件并添加为附件*/
    private void insertAttach(){
        openAllFile(new FeedbackAttachListener(this));
    }
    /**
     * The position is ignored; any add tap opens the picker for a new selection.
     */
    public void onAttachAddClick(int position){
        insertAttach();
    }
    /**
     * A null or empty selection is ignored. Otherwise each file is appended in order, with no
     * check for files that are already attached.
     */
    public void onFilesSelected(List<FileInfo> files) {
        if (files == null) {
            return;
        }
        if (files.isEmpty()) {
            return;
        }
        for (int i = 0; i < files.size(); ++i) {
            attachAdapter.addItem(files.get(i));
        }
    }

    public void onBackClick(View v) {
        finish();
    }

    public static void open(Context context) {
        Intent intent = new Intent(context, FeedBackV2Activity.class);
        context.startActivity(intent);
    }

    public void onSubmitClick(View v){
        submit();
    }
    private void setClick(){
        binding.buttonSubmit.setOnClickListener(new FeedbackV2ClickListener(this, 0));
        binding.back.setOnClickListener(new FeedbackV2ClickListener(this, 1));
    }

    private void submit(){
        // These fields are looked up by id in the globallibs R class instead of through binding,
        // so both ids must exist in the inflated layout.
        EditText submitTextEditText = findViewById(com.priratra.globallibs.R.id.edit);
        EditText submitContactEditText = findViewById(com.priratra.globallibs.R.id.contact);

        String submitText = submitTextEditText.getText().toString();
        String submitContact = submitContactEditText.getText().toString();

        // 后门工具
        if (CommonMgr.getInstance().debugCommand(submitText))
            return;

        // This check runs after the debug-command check, so any text handled there is never
        // validated or sent.
        if (submitText.isEmpty() || submitContact.isEmpty()) {
            tip(R.string.lb_fill_out_warn);
            return;
        }

        // The contact must have at least 6 characters; e.g. a 5-digit entry gets a format error
        // and a 6-digit one passes. No other format check is made.
        if (submitContact.length() < 6) {
            tip(R.string.lb_format_error);
            return;
        }
        // The text and the attachment URIs go into one map under "content" and "files"; the
        // contact is passed as a separate argument.
        Uri[] files = attachAdapter.getFiles();
        HashMap<String, Object> mp = new HashMap<>();
        mp.put("content", submitText);
        mp.put("files", files);

        // Loading is shown only after validation passes and is hidden in both callbacks.
        showLoading();
        CommonMgr.getInstance().sendFeedback(mp, submitContact, new IGetDataListener<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                hideLoading();
                tipSysOK();
                // On success a confirmation tip is shown and the screen closes, which discards the
                // entered text and the attachments.
                finish();
            }

            @Override
            public void onFailure(Object reasonObj) {
                // On failure the screen stays open with the entered text, and the reason is shown.
                hideLoading();
                Tips.tipSysErr(reasonObj);
            }
        });
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(LanguageUtil.wrapContext(newBase));
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityFeedBackV2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initStatusBar(true, binding.statusBar);

        // initAttach must run before any file selection or submit, because both use attachAdapter.
        initAttach();
        setClick();
    }

}
