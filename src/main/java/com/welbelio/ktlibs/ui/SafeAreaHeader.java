/*
 * Spacer view placed at the top of a layout: its height follows the status bar inset, and
 * applyStyle makes the window's status bar transparent with icons chosen from the XML flag. The
 * constructor reads that flag, gives the view a fixed id and installs a CallbackRouter as its
 * inset listener. The host screens find it by that id on each resume and pass in their window.
 */
package com.welbelio.ktlibs.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import app.listener.CallbackRouter;

import com.priratra.globallibs.AppUtil;
import com.welbelio.ktlibs.R;

public class SafeAreaHeader extends View {
    /**
     * Defaults to false unless the XML sets it; true requests a light-appearance status bar, which
     * draws dark icons.
     */
    private boolean isDark = false;

    public SafeAreaHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseAttributes(context, attrs);
        init();
    }

    private void init() {
        AppUtil.d("SafeAreaHeader init");
        // Because the id is fixed, only one header per view tree can be found by the hosts'
        // lookup.
        setId(R.id.Unique_SafeAreaHeader);//设置唯一id
        ViewCompat.setOnApplyWindowInsetsListener(this, new CallbackRouter(this, 10));
    }

    public void applyStyle(Window window) {
        applyStatusBarStyle(window);
    }

    private void applyStatusBarStyle(Window window) {
        AppUtil.d("applyStatusBarStyle");

        // A null window returns after the log line, before any bar setting is changed.
        if (null == window) {
            return;
        }
        WindowInsetsControllerCompat ctlr = WindowCompat.getInsetsController(window, window.getDecorView());

        // 设置状态栏透明
        window.setStatusBarColor(Color.TRANSPARENT);

        // 设置状态栏图标颜色
        ctlr.setAppearanceLightStatusBars(isDark);
        AppUtil.d("SafeAreaHeader.isDark=" + isDark);
    }

    private void parseAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // The TypedArray is closed when the try block ends; without attributes the default
            // stays false.
            try (TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SafeAreaHeader)) {
                isDark = ta.getBoolean(R.styleable.SafeAreaHeader_isStatusDark, false);
            }
        }
    }

    /**
     * A 72px status bar inset makes the header 72px tall; when the inset is 0, as in some
     * full-screen modes, the view collapses to no height.
     */
    public static WindowInsetsCompat onApplyInsets(SafeAreaHeader view, View v, WindowInsetsCompat insets) {
        // 应用系统 inset
        int topInset = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = topInset; // 设置 header 高度为状态栏高度
        view.requestLayout();

        // The insets are returned unconsumed, so sibling and child views still receive them.
        return insets; // 继续传递 insets
    }
}
