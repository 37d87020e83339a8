/*
 * Hands the PDF named by the pdf_tmppath extra to OfficeUtil for printing directly in onCreate,
 * before the user can act, while showing a screen whose close button only finishes the activity.
 */
package com.welbelio.ktlibs.ui.activity;

import android.os.Bundle;

import com.priratra.globallibs.file.FileInfo;
import com.priratra.globallibs.file.FileUtil;
import com.priratra.globallibs.misc.OfficeUtil;
import com.welbelio.ktlibs.databinding.ActivityPrintHelperBinding;
import com.welbelio.ktlibs.ui.BaseImmersiveActivity;

public class PrintHelperActivity extends BaseImmersiveActivity {
    ActivityPrintHelperBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPrintHelperBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        String pdfPath = getIntent().getStringExtra("pdf_tmppath");
        FileInfo fileInfo = FileUtil.getFileInfo(pdfPath);
        OfficeUtil.printPDF(this, fileInfo);
        binding.closebtn.setOnClickListener((v) -> {
            finish();
        });
    }
}
