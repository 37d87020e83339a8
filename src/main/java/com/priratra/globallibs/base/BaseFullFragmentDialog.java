package com.priratra.globallibs.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.priratra.globallibs.R;

/**
 * A BaseFragmentDialog that fills the screen.
 */
public class BaseFullFragmentDialog extends BaseFragmentDialog {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialog);
    }
}
