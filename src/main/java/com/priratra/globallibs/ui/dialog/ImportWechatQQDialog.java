/*
 * Full-screen fragment dialog that inflates an import-instructions layout and closes itself when
 * its close image is tapped.
 */
package com.priratra.globallibs.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.listener.MultiClickListener;

import com.priratra.globallibs.R;
import com.priratra.globallibs.base.BaseFullFragmentDialog;

/**
 * 导入微信/QQ文件的说明页
 */
public class ImportWechatQQDialog extends BaseFullFragmentDialog {
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root layout params in the XML are not applied from a
        // container.
        return inflater.inflate(R.layout.lib_dialog_import_instructions, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageView imageView = view.findViewById(R.id.close);
        // Index 2 is passed with this to MultiClickListener; the static onViewClick below forwards
        // to onClose.
        imageView.setOnClickListener(new MultiClickListener(this, 2));
    }

    private void onClose(View v){
        close();
    }

    /**
     * Static entry that takes the dialog explicitly and calls its private close handler.
     */
    public static void onViewClick(ImportWechatQQDialog _this, View v) {
        _this.onClose(v);
    }
}
