/*
 * Shows a modal text-input AlertDialog from a shared instance that is created on first use, and
 * reports the result through an ISelectListener. showDialog builds and shows the dialog, then
 * fills in the title, the prefilled text and the two buttons. Confirm closes the dialog and passes
 * the entered text to onOK; cancel closes it and calls onCancel through the static onCancelClick
 * entry. Nothing is kept between calls, so each call creates an independent dialog.
 */
package com.priratra.globallibs.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.ui.click.ClickListenerAdapter;

import com.priratra.globallibs.R;
import com.priratra.globallibs.listener.ISelectListener;
import com.priratra.globallibs.ui.UIUtil;

public class InputDialog {


    // 声明静态实例变量
    private static InputDialog instance;

    public static InputDialog getInstance() {
        if (instance == null) {
            instance = new InputDialog();
        }
        return instance;
    }

    public void showDialog(Activity activity, int prompt, String defaultInput,
                           ISelectListener<String> callback) {

        // A new dialog is built on every call, with the MyDialog style and the input layout.
        AlertDialog.Builder mbuilder = new AlertDialog.Builder(activity, R.style.MyDialog);
        mbuilder.setView(R.layout.dialog_input);
        AlertDialog dialog = mbuilder.create();

        // show comes first because the views given to setView are only installed when the dialog
        // is shown; before that, the findViewById calls below would return null.
        dialog.show();
        // The back key and outside touches cannot dismiss it, which leaves the two buttons as the
        // way out.
        dialog.setCancelable(false);

        // 标题
        TextView txtTitle = dialog.findViewById(R.id.txt_title);

        // 判断Title
        if (prompt > 0) {
            // A prompt id of zero or below keeps the layout's own title text.
            txtTitle.setText(prompt);
        }

        // 确定和取消按钮
        View confirmButton = dialog.findViewById(R.id.tv_ok);
        View cancelButton = dialog.findViewById(R.id.tv_cancel);

        // 输入框
        EditText inputText = dialog.findViewById(R.id.txt_input);

        // The field is made focusable before the prefilled text is set and focus is requested
        // through UIUtil.focusEditText.
        inputText.setFocusable(true);
        inputText.setFocusableInTouchMode(true);
        inputText.setText(defaultInput);
        UIUtil.focusEditText(inputText);

        // Confirm passes the text as it stands, so an empty field gives onOK an empty string.
        confirmButton.setOnClickListener(v -> {
            doConfirm(dialog, inputText, callback, v);

        });
        // Cancel goes through a ClickListenerAdapter built with index 1, the dialog and the
        // callback; onCancelClick is the static entry that reaches doCancel.
        cancelButton.setOnClickListener(new ClickListenerAdapter(1, dialog, callback));
    }

    /**
     * The dialog is closed first and the text is read afterwards; the EditText object still holds
     * its text at that point.
     */
    private static void doConfirm(AlertDialog dialog, EditText inputText, ISelectListener callback,
                                  View v) {
        UIUtil.closeDialog(dialog);
        callback.onOK(inputText.getText().toString());
    }

    private static void doCancel(AlertDialog dialog, ISelectListener callback, View v) {
        UIUtil.closeDialog(dialog);
        callback.onCancel();
    }

    /**
     * Public static bridge that lets a listener outside this class start the private cancel path.
     */
    public static void onCancelClick(AlertDialog dialog, ISelectListener callback, View v) {
        doCancel(dialog, callback, v);
    }
}
