/*
 * A tip dialog fragment with an optional title, a tip message and confirm and cancel buttons,
 * configured through Builder and displayed with pop. build copies every Builder field into the
 * private constructor. The show flags and texts are saved in onSaveInstanceState and read back in
 * onCreate, then onCreateView inflates the binding and initUI applies them. The listener is not
 * saved, so a dialog recreated by the system has none and skips its show, hide, ok and cancel
 * callbacks.
 */
package com.priratra.globallibs.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.dialoglisteners.BaseTipListeners;
import com.priratra.globallibs.R;
import com.priratra.globallibs.base.BaseFragmentDialog;
import com.priratra.globallibs.databinding.DialogTipBinding;

public class BaseTipDialog extends BaseFragmentDialog {


    /**
     * Set in onCreateView; initUI must run only after it is inflated.
     */
    private DialogTipBinding binding;
    private IDialogListener listener;
    private boolean showConfirmButton;
    private boolean showCancelButton;
    private boolean showTitle;
    private boolean showTip;
    private String titleText;
    private String tipText;
    private String confirmText;
    private String cancelText;

    /**
     * Fragments need a public no-arg constructor to be recreated. An instance built this way has
     * every show flag false and no texts until onCreate restores them from the saved state.
     */
    public BaseTipDialog() {
        super();
    }

    private BaseTipDialog(Builder builder) {
        super();
        listener = builder.listener;
        showConfirmButton = builder.showConfirmButton;
        showCancelButton = builder.showCancelButton;
        showTitle = builder.showTitle;
        showTip = builder.showTip;
        titleText = builder.titleText;
        tipText = builder.tipText;
        confirmText = builder.confirmText;
        cancelText = builder.cancelText;
    }

    private void initUI() {
        if (!showConfirmButton) {
            // The divider is hidden when either button is hidden.
            binding.viewLine.setVisibility(View.GONE);
            binding.determine.setVisibility(View.GONE);
        }
        if (!showCancelButton) {
            binding.viewLine.setVisibility(View.GONE);
            binding.cancel.setVisibility(View.GONE);
        }
        if (!showTitle) {
            binding.title.setVisibility(View.GONE);
        }
        if (!showTip) {
            binding.tip.setVisibility(View.GONE);
        }
        // Null texts leave the layout's own text; visibility and text are handled separately, so a
        // title text set while showTitle is false is stored but not shown.
        if (titleText != null) {
            binding.title.setText(titleText);
        }
        if (tipText != null) {
            binding.tip.setText(tipText);
        }
        if (confirmText != null) {
            binding.determine.setText(confirmText);
        }
        if (cancelText != null) {
            binding.cancel.setText(cancelText);
        }

        // Both handlers call close first, so the listener receives hide before ok or cancel.
        binding.determine.setOnClickListener(this::onOkClick);
        binding.cancel.setOnClickListener(this::onCancelClick);
    }

    public void onOkClick(View view) {
        close();
        if (listener != null) {
            listener.ok();
        }
    }

    public void onCancelClick(View view) {
        close();
        if (listener != null) {
            listener.cancel();
        }
    }

    /**
     * Runs listener.hide after the base close; both button handlers go through here.
     */
    @Override
    public void close() {
        super.close();
        if (listener != null) {
            listener.hide();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            showConfirmButton = savedInstanceState.getBoolean("showConfirmButton");
            showCancelButton = savedInstanceState.getBoolean("showCancelButton");
            showTitle = savedInstanceState.getBoolean("showTitle");
            showTip = savedInstanceState.getBoolean("showTip");
            titleText = savedInstanceState.getString("titleText");
            tipText = savedInstanceState.getString("tipText");
            confirmText = savedInstanceState.getString("confirmText");
            cancelText = savedInstanceState.getString("cancelText");
        }
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog);
        // Back presses and outside touches do not dismiss the dialog.
        setCancelable(false);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keys must match those read in onCreate; renaming one means changing both places.
        outState.putBoolean("showConfirmButton", showConfirmButton);
        outState.putBoolean("showCancelButton", showCancelButton);
        outState.putBoolean("showTitle", showTitle);
        outState.putBoolean("showTip", showTip);
        outState.putString("titleText", titleText);
        outState.putString("tipText", tipText);
        outState.putString("confirmText", confirmText);
        outState.putString("cancelText", cancelText);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature only takes effect before the window's content is set, which is why it is
        // requested here and not in onCreateView.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation; // 添加动画

        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogTipBinding.inflate(inflater);
        initUI();
        return binding.getRoot();
    }

    @Override
    public void pop(Activity act) {
        super.pop(act);
        if (listener != null) {
            listener.show();
        }
    }

    /**
     * Every method has a default, so callers override only what they need; the ok and cancel
     * defaults pass the listener to BaseTipListeners.
     */
    public interface IDialogListener {
        default void hide() {
        }

        default void show() {
        }

        default void ok() {
            BaseTipListeners.listenOk(this);
        }

        default void cancel() {
            BaseTipListeners.listenCancel(this);
        }
    }

    /**
     * Defaults show both buttons and the tip and hide the title; there is no setter for
     * cancelText, so a built dialog keeps the cancel button's layout text.
     */
    public static class Builder {
        private IDialogListener listener;
        private boolean showConfirmButton = true;
        private boolean showCancelButton = true;
        private boolean showTitle = false;
        private boolean showTip = true;
        private String titleText;
        private String tipText;
        private String confirmText;
        private String cancelText;

        public Builder setListener(IDialogListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setShowConfirmButton(boolean showConfirmButton) {
            this.showConfirmButton = showConfirmButton;
            return this;
        }

        public Builder setShowCancelButton(boolean showCancelButton) {
            this.showCancelButton = showCancelButton;
            return this;
        }

        public Builder setShowTitle(boolean showTitle) {
            this.showTitle = showTitle;
            return this;
        }

        public Builder setShowTip(boolean showTip) {
            this.showTip = showTip;
            return this;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public Builder setTipText(String tipText) {
            this.tipText = tipText;
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        /**
         * Each call makes a new dialog from the Builder's current values, so one Builder can
         * produce several dialogs.
         */
        public BaseTipDialog build() {
            return new BaseTipDialog(this);
        }
    }
}
