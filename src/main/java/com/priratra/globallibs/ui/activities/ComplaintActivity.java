/*
 * Screen for reporting content. The user picks one of five categories, which works like a radio
 * group and sets the type text, then fills in details and contact fields that show live character
 * counters. submitReport checks that all three values are present before sending them through
 * CommonMgr.sendReport. On success it shows a tip and closes the screen. The buttons are wired
 * through ComplaintClickListener instances, each carrying a numeric index.
 */
package com.priratra.globallibs.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.listener.ComplaintClickListener;

import com.priratra.globallibs.R;
import com.priratra.globallibs.base.BaseActivity;
import com.priratra.globallibs.business.CommonMgr;
import com.priratra.globallibs.databinding.ActivityComplaintBinding;
import com.priratra.globallibs.listener.IGetDataListener;
import com.priratra.globallibs.misc.LanguageUtil;
import com.priratra.globallibs.misc.StringUtil;
import com.priratra.globallibs.ui.dialog.Tips;

public class ComplaintActivity extends BaseActivity {
    private ActivityComplaintBinding binding;
    /**
     * The category text sent with the report. It stays empty until a category is tapped, and an
     * empty value blocks submission.
     */
    private String type = "";

    public static void open(Context c) {
        Intent intent = new Intent(c, ComplaintActivity.class);
        c.startActivity(intent);
    }

    /**
     * Each ComplaintClickListener gets this activity and an index from 0 to 7, one for each
     * button.
     */
    private void setClick() {
        binding.back.setOnClickListener(new ComplaintClickListener(this, 0));
        binding.pron.setOnClickListener(new ComplaintClickListener(this, 1));
        binding.violent.setOnClickListener(new ComplaintClickListener(this, 2));
        binding.adverse.setOnClickListener(new ComplaintClickListener(this, 3));
        binding.violate.setOnClickListener(new ComplaintClickListener(this, 4));
        binding.other.setOnClickListener(new ComplaintClickListener(this, 5));
        binding.cancel.setOnClickListener(new ComplaintClickListener(this, 6));
        binding.submit.setOnClickListener(new ComplaintClickListener(this, 7));
    }

    public void finishOnBack(View view) {
        finish();
    }

    /**
     * Marks every indicator unselected, then marks only the one passed in, so exactly one category
     * looks chosen after any tap.
     */
    private void checkboxSel(View view) {
        binding.pronSel.setBackgroundResource(R.drawable.unselected);
        binding.violentSel.setBackgroundResource(R.drawable.unselected);
        binding.adverseSel.setBackgroundResource(R.drawable.unselected);
        binding.violateSel.setBackgroundResource(R.drawable.unselected);
        binding.otherSel.setBackgroundResource(R.drawable.unselected);
        view.setBackgroundResource(R.drawable.selected);
    }

    public void selectPron(View view) {
        checkboxSel(binding.pronSel);
        type = "色情";
    }

    public void selectViolent(View view) {
        checkboxSel(binding.violentSel);
        type = "血腥暴力";
    }

    public void selectAdverse(View view) {
        checkboxSel(binding.adverseSel);
        type = "有害的";
    }

    public void selectViolate(View view) {
        checkboxSel(binding.violateSel);
        type = "侵权";
    }

    public void selectOther(View view) {
        checkboxSel(binding.otherSel);
        type = "其他";
    }


    public void finishOnCancel(View view) {
        finish();
    }

    public void submitReport(View view) {
        String particulars = binding.particulars.getText().toString();
        String contact = binding.contact.getText().toString();
        // A missing category, contact or details value shows the empty-fields tip, and nothing is
        // sent.
        if(StringUtil.isEmpty(type) || StringUtil.isEmpty(contact) || StringUtil.isEmpty(particulars)) {
            Tips.tipFiledsEmpty();
            return;
        }

        // The send runs through a callback. The screen closes only on success; on failure it stays
        // open with the user's input still there.
        CommonMgr.getInstance().sendReport(type, particulars, contact, new IGetDataListener<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                tip(com.priratra.langlibs.R.string.lb_complaint_tip);
                finish();
            }

            @Override
            public void onFailure(Object error) {
                Tips.tipSysErr(error);
            }
        });
    }

    private void setListener() {
        binding.particulars.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the current length over 300, for example 12 characters shows
                // "12/300". It only displays the count and does not stop longer input.
                binding.particularsText.setText(s.length() + "/300");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.contact.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same counter for the contact field, shown against 30.
                binding.contactText.setText(s.length() + "/30");
            }

            @Override
            public void afterTextChanged(Editable s) {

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
        // The binding must be inflated before the status bar, click and text listeners are set up,
        // because all of them read views from it.
        binding = ActivityComplaintBinding.inflate(getLayoutInflater());
        initStatusBar(true, binding.bar, "#FFFFFFFF");
        setContentView(binding.getRoot());

        setClick();
        setListener();
    }
}
