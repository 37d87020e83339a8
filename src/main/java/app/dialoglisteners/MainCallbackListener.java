package app.dialoglisteners;

import android.view.View;

import androidx.core.splashscreen.SplashScreen;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.priratra.globallibs.ui.dialog.PrivacyConfirm;
import com.priratra.globallibs.ui.dialog.PrivacyDialog;

/**
 * One object serves two callback interfaces: the splash screen's keep-on-screen condition and
 * PrivacyDialog's window insets. Both behave the same whatever the mode.
 */
public final class MainCallbackListener implements SplashScreen.KeepOnScreenCondition, OnApplyWindowInsetsListener {
    public final int mode;

    public MainCallbackListener(int mode) {
        this.mode = mode;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        return PrivacyDialog.applyWindowInsets(v, insets);
    }

    @Override
    public boolean shouldKeepOnScreen() {
        // Delegated regardless of mode. While this returns true, the splash screen stays on
        // screen.
        return PrivacyConfirm.shouldKeepSplashScreen();
    }
}
