/*
 * Complaint form in which the user picks one of five categories, enters details and a contact, and
 * submits them through CommonMgr.sendReport. Each category row's click handler highlights its
 * checkbox through checkboxSel and stores a fixed label in type, and that label is the report type
 * sent. Submission needs type, details and contact all non-empty. A success shows a tip and closes
 * the screen, while a failure shows the error and keeps the form. A text watcher keeps a character
 * counter in step with the details field.
 */
package com.welbelio.ktlibs.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.priratra.globallibs.business.CommonMgr;
import com.priratra.globallibs.listener.IGetDataListener;
import com.priratra.globallibs.misc.LanguageUtil;
import com.priratra.globallibs.misc.StringUtil;
import com.priratra.globallibs.ui.dialog.Tips;
import com.welbelio.ktlibs.R;
import com.welbelio.ktlibs.databinding.ActivityComplaintV3Binding;
import com.welbelio.ktlibs.ui.BaseImmersiveActivity;

public class ComplaintActivity extends BaseImmersiveActivity {
    /**
     * Empty until a category is chosen, and submitComplaint rejects the form while it stays empty.
     */
    private String type = "";
    private ActivityComplaintV3Binding binding;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(LanguageUtil.wrapContext(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = ActivityComplaintV3Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setClick();
        setListener();
    }

    /**
     * Resets all five checkbox backgrounds, then marks v, so exactly one box appears selected.
     * Callers pass the checkbox view, not the clicked row.
     */
    private void checkboxSel(View v) {
        binding.pronSel.setBackgroundResource(R.drawable.checkbox_unselected);
        binding.violentSel.setBackgroundResource(R.drawable.checkbox_unselected);
        binding.adverseSel.setBackgroundResource(R.drawable.checkbox_unselected);
        binding.violateSel.setBackgroundResource(R.drawable.checkbox_unselected);
        binding.otherSel.setBackgroundResource(R.drawable.checkbox_unselected);

        v.setBackgroundResource(R.drawable.checkbox_selected);
    }

    private void exitActivity(View v) {
        finish();
    }

    private void selectPron(View v) {
        checkboxSel(binding.pronSel);
        // The literal label stored here is passed unchanged to sendReport as the report type.
        type = "色情";
    }

    private void selectViolent(View v) {
        checkboxSel(binding.violentSel);
        type = "血腥暴力";
    }

    private void selectAdverse(View v) {
        checkboxSel(binding.adverseSel);
        type = "有害的";
    }

    private void selectViolate(View v) {
        checkboxSel(binding.violateSel);
        type = "侵权";
    }

    private void selectOther(View v) {
        checkboxSel(binding.otherSel);
        type = "其他";
    }

    private void closeActivity(View v) {
        finish();
    }

    private void submitComplaint(View v) {
        String details = binding.particulars.getText().toString();
        String feedbackEmail = binding.contact.getText().toString();
        // The contact text is sent as feedbackEmail. Apart from being non-empty, it is not
        // validated here.
        if (StringUtil.isEmpty(type) || StringUtil.isEmpty(feedbackEmail) || StringUtil.isEmpty(details)) {
            Tips.tipFiledsEmpty();
            return;
        }


        CommonMgr.getInstance().sendReport(type, details, feedbackEmail, new IGetDataListener<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                // The tip is shown and the screen finishes only after the server reports success.
                tip(com.priratra.langlibs.R.string.lb_complaint_tip);
                finish();
            }

            @Override
            public void onFailure(Object err) {
                // On failure the activity stays open with the user's input intact, so the submit
                // button can be pressed again.
                Tips.tipSysErr(err);
            }
        });
    }

    private void setClick() {
        binding.back.setOnClickListener(v -> {
            exitActivity(v);
        });
        // The listeners are attached to the category rows (pron, violent, adverse, violate,
        // other), and each row's handler updates its own checkbox.
        binding.pron.setOnClickListener(v -> {
            selectPron(v);
        });
        binding.violent.setOnClickListener(v -> {
            selectViolent(v);
        });
        binding.adverse.setOnClickListener(v -> {
            selectAdverse(v);
        });
        binding.violate.setOnClickListener(v -> {
            selectViolate(v);
        });
        binding.other.setOnClickListener(v -> {
            selectOther(v);
        });
        binding.cancel.setOnClickListener(v -> {
            closeActivity(v);
        });
        binding.submit.setOnClickListener(v -> {
            submitComplaint(v);
        });
    }

    private void setListener() {
        binding.particulars.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the current length over 300, e.g. 42 characters gives
                // "42/300". It only displays the count and does not cap the input here.
                int len = s.length();
                binding.particularsText.setText(len + "/300");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
}
