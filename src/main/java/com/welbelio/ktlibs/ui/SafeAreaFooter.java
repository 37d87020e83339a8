/*
 * Spacer view placed at the bottom of a layout: its height follows the navigation bar inset, and
 * applyStyle makes the window's navigation bar transparent with icons chosen from the XML flag.
 * The constructor reads that flag, gives the view a fixed id and installs a CallbackRouter as its
 * inset listener. The host screens look it up by that id on each resume and pass in their window.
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

public class SafeAreaFooter extends View {
    /**
     * Defaults to false unless the XML sets it; true requests light-appearance bars, which draw
     * dark icons.
     */
    private boolean isDark = false;

    public SafeAreaFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseAttributes(context, attrs);
        init();
    }

    private void init() {
        AppUtil.d("SafeAreaFooter init");
        // Because the id is fixed, a layout holding two footers gives both the same id, and a
        // lookup by that id finds only one of them.
        setId(R.id.Unique_SafeAreaFooter);//设置唯一id
        ViewCompat.setOnApplyWindowInsetsListener(this, new CallbackRouter(this, 9));
    }

    public void applyStyle(Window window) {
        applyNavigationBarStyle(window);
    }

    private void applyNavigationBarStyle(Window window) {
        // A null window returns before any bar setting is changed.
        if (null == window) {
            return;
        }
        AppUtil.d("applyNavigationBarStyle");

        window.setNavigationBarColor(Color.TRANSPARENT); // 设置底部导航栏颜色为透明
        WindowInsetsControllerCompat ctlr = WindowCompat.getInsetsController(window, window.getDecorView());

        // 设置导航栏图标颜色
        ctlr.setAppearanceLightNavigationBars(isDark);
        AppUtil.d("SafeAreaFooter.isDark=" + isDark);
    }

    private void parseAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // The TypedArray is closed when the try block ends; without attributes the default
            // stays false.
            try (TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SafeAreaFooter)) {
                isDark = ta.getBoolean(R.styleable.SafeAreaFooter_isNavBarDark, false);
            }
        }
    }

    /**
     * A 48px navigation bar inset makes the footer 48px tall; when no inset is reported, the
     * height becomes 0 and the view takes no space.
     */
    public static WindowInsetsCompat onApplyInsets(SafeAreaFooter view, View v, WindowInsetsCompat insets) {
        // 应用系统 inset
        int bottomInset = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = bottomInset; // 设置 footer 高度为导航栏高度
        view.requestLayout();

        // The insets are returned unconsumed, so other views still receive them.
        return insets; // 继续传递 insets
    }
}
