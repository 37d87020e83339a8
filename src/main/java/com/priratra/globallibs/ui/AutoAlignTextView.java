/*
 * Text view that re-picks its gravity after each layout pass: wrapped, multi-line text is
 * start-aligned and a single line is centered.
 */
package com.priratra.globallibs.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

public class AutoAlignTextView extends AppCompatTextView {
    public AutoAlignTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The line count is only valid once layout has run, so this check follows super.onLayout.
        // One line gives CENTER; two or more give START.
        if (getLineCount() > 1) {
            setGravity(Gravity.START);
        } else {
            setGravity(Gravity.CENTER);
        }
    }
}
