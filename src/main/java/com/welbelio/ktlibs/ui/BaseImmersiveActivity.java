/*
 * Base activity that draws its content edge to edge, chooses an orientation at creation from
 * screen size and foldability, and restyles the system bars on every resume. onCreate turns off
 * decor fitting so content runs under the status and navigation bars, and it applies the
 * orientation rule only when isLandscapeAllowed returns true. On resume, any SafeAreaHeader or
 * SafeAreaFooter found by its fixed id sets the bar colour and icon appearance on this activity's
 * window.
 */
package com.welbelio.ktlibs.ui;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.core.view.WindowCompat;

import com.priratra.globallibs.base.BaseActivity;
import com.welbelio.ktlibs.R;

public abstract class BaseImmersiveActivity extends BaseActivity {
    private boolean _isLargeScreen;
    private boolean _isUnfolded;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        if (isLandscapeAllowed()) {
            applyAdaptiveOrientation();
        }
    }

    /**
     * 控制当前 Activity 是否允许横屏。
     * 子类可按需覆盖。
     */
    public boolean isLandscapeAllowed() {
        return true;
    }

    private void applyAdaptiveOrientation() {
        int smallestWidthDp = getResources().getConfiguration().smallestScreenWidthDp;
        // 600dp is the cut-off: a phone reporting 411dp stays portrait, while a tablet reporting
        // 800dp is left free to rotate.
        _isLargeScreen = smallestWidthDp >= 600;
        _isUnfolded = false;

        try {
            // This checks only whether the device is a foldable, not whether it is currently open;
            // any exception leaves the value false, so that case falls back to portrait.
            _isUnfolded = getPackageManager().hasSystemFeature("android.hardware.type.foldable");
        } catch (Exception ignored) {
        }

        if (_isLargeScreen || _isUnfolded) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The bar styles are reapplied on every resume, so a screen shown in between that changed
        // the bar colours is overridden when this one returns.
        applySafeAreaStyle();
    }

    private void applySafeAreaStyle() {
        SafeAreaHeader header = findViewById(R.id.Unique_SafeAreaHeader);
        if (header != null) {
            header.applyStyle(getWindow());
        }

        SafeAreaFooter footer = findViewById(R.id.Unique_SafeAreaFooter);
        if (footer != null) {
            footer.applyStyle(getWindow());
        }
    }
}
