/*
 * Shows a bottom sheet of file-source choices and reports the user's pick to an ISelectListener as
 * an integer. The static instance field keeps at most one sheet open at a time. show creates and
 * pops a sheet only when no instance exists, and hide, dismissal, cancellation and destruction
 * clear the field so a later show can open a new one. Clicks on the four views reach the private
 * handlers through FileChooserClickListener and the static *Clicked methods. The listener and
 * hideThirdParty must be set before the sheet is created, as show does before pop.
 */
package com.priratra.globallibs.ui.dialog.filepicker;

import app.filepicker.listeners.FileChooserClickListener;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.priratra.analysis.AppEventRecorder;
import com.priratra.globallibs.AppUtil;
import com.priratra.globallibs.R;
import com.priratra.globallibs.base.BaseBottomSheetDialog;
import com.priratra.globallibs.listener.ISelectListener;
import com.priratra.globallibs.misc.DisplayUtils;
import com.priratra.globallibs.ui.dialog.ImportWechatQQDialog;

public class FileChooser extends BaseBottomSheetDialog {

    public ISelectListener<Integer> listener;
    private View view;
    /**
     * The sheet currently shown, or null. show returns at once while it is non-null, so a second
     * call before the first sheet closes never stacks another sheet.
     */
    static FileChooser instance;
    /**
     * Read by initUI while the view is built, so it has to be assigned before pop.
     */
    private boolean hideThirdParty = false;

    public static void show(AppCompatActivity activity, boolean hideThirdParty, ISelectListener<Integer> listener) {
        if (instance != null) {
            return;
        }

        instance = new FileChooser();
        instance.listener = listener;
        instance.hideThirdParty = hideThirdParty;
        // pop runs only after listener is assigned, because onCreate dismisses a sheet whose
        // listener is still null.
        instance.pop(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Rebuilt by the system (after a rotation, say), the sheet has lost its caller's listener,
        // so it closes.
        if (listener == null) dismissAllowingStateLoss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.lib_filechooser, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();
    }

    public void initUI() {
        view.findViewById(R.id.ll_chooser0).setOnClickListener(new FileChooserClickListener(this, 0));
        view.findViewById(R.id.ll_chooser1).setOnClickListener(new FileChooserClickListener(this, 1));
        view.findViewById(R.id.ll_chooser2).setOnClickListener(new FileChooserClickListener(this, 2));
        view.findViewById(R.id.img_close).setOnClickListener(new FileChooserClickListener(this, 3));

        // The third row stays visible only when AppUtil.isGoogle() and hideThirdParty are both
        // false; either one being true hides it.
        if (!AppUtil.isGoogle() && !hideThirdParty) {
            return;
        }

        view.findViewById(R.id.ll_chooser2).setVisibility(View.GONE);
    }

    public static void hide() {
        if (instance == null) {
            return;
        }

        // The field is cleared here as well as in onDismiss, so a later show is not blocked
        // whichever path closes the sheet.
        DisplayUtils.safeHide(instance);
        instance = null;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        instance = null;
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        instance = null;
    }

    /**
     * A sheet that goes with its screen is not dismissed, so this clears instance then, unless a
     * newer sheet already took it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (instance == this) instance = null;
    }

    public static void closeClicked(FileChooser chooser, View view) {
        chooser.handleCancel(view);
    }

    public static void importClicked(FileChooser chooser, View view) {
        chooser.handleImport(view);
    }

    public static void fileListClicked(FileChooser chooser, View view) {
        chooser.handleFileList(view);
    }

    public static void systemPickClicked(FileChooser chooser, View view) {
        chooser.handleSystemPick(view);
    }

    private void handleFileList(View view) {
        // Reports choice 0 without closing the sheet, which leaves that step to the listener or a
        // later hide.
        AppEventRecorder.uiEvent("打开-文件列表");
        listener.onOK(0);
    }


    private void handleSystemPick(View view) {
        AppEventRecorder.uiEvent("打开-系统选取");
        // Reports choice 1, also without closing the sheet.
        listener.onOK(1);
    }

    private void handleImport(View view) {
        // Opens ImportWechatQQDialog over the host activity and reports nothing to listener.
        // requireActivity throws if the sheet is no longer attached.
        new ImportWechatQQDialog().pop(requireActivity());
    }

    private void handleCancel(View view) {
        // Hides first and then calls onCancel, so instance is already null when the listener runs
        // and it can call show again.
        hide();
        listener.onCancel();
    }
}
