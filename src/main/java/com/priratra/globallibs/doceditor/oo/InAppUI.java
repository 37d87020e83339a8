/*
 * Owns the editor's dialogs: a saving progress dialog, a reload prompt shown when the page reports
 * a problem, and a save-or-discard prompt on exit. Each one pops on editorView's activity and
 * sends its buttons back to editorView to reload, save or close.
 */
package com.priratra.globallibs.doceditor.oo;

import app.editor.EditorRunnable;

import com.priratra.analysis.EditorRecorder;
import com.priratra.globallibs.AppUtil;
import com.priratra.globallibs.listener.IDialogListener;
import com.priratra.globallibs.ui.UIUtil;
import com.priratra.globallibs.ui.dialog.DialogAlert;
import com.priratra.globallibs.ui.dialog.Progress;
import com.priratra.langlibs.R;

import java.util.HashMap;

class InAppUI {
    DialogAlert reloadDialog;
    final DocEditorInAppView editorView;
    private final Progress progressBar;

    public InAppUI(DocEditorInAppView editorView) {
        this.editorView = editorView;

        // One progress dialog serves every save. It is set up with a maxLoadingTime of 20000 and
        // the save-timeout message.
        progressBar = new Progress();
        progressBar.maxLoadingTime = 20000;
        progressBar.progressTitle = R.string.btn_saveing;
        progressBar.timeoutErrMsg = R.string.lb_save_timeout;
    }

    public void showLoading() {
        progressBar.pop(editorView.mActivity, new IDialogListener() {
            @Override
            public void onOK() {}

            @Override
            public void onCancel() {
                // Cancelling a running save reloads the editor with reason 1.
                editorView.reload(1);
            }
        });
    }

    public void hideLoading() {
        progressBar.close();
    }

    public void reloadWithTip(int code) {
        EditorRecorder.reloadTip(code);
        AppUtil.run(editorView.mActivity, new EditorRunnable(editorView, 1));
        // Closing any earlier prompt keeps a single reload dialog on screen when the page reports
        // more than once.
        if (reloadDialog != null) {
            reloadDialog.close();
        }
        reloadDialog = new DialogAlert(4);
        reloadDialog.titleStr = UIUtil.getString(R.string.lb_system_prompt);
        reloadDialog.descStr = UIUtil.getString(R.string.msg_continue_to_edit);
        reloadDialog.okStr = UIUtil.getString(R.string.btn_continue_edit);
        reloadDialog.cancelStr = UIUtil.getString(R.string.lb_exit_without_saving);

        reloadDialog.setConfirmAgain(UIUtil.getString(R.string.msg_save_discard_tip),
                UIUtil.getString(R.string.btn_continue_edit), UIUtil.getString(R.string.btn_exit));

        // Continue clears the page's unload hook and reloads; exit closes the editor without
        // saving.
        reloadDialog.listener = new ReloadDialogListener(this);

        reloadDialog.pop(editorView.mActivity);
    }

    public void showUnsaveDialog(HashMap<String, String> params) {
        if (UIUtil.isDestoryed(editorView.mActivity)) {
            return;
        }

        DialogAlert ad = new DialogAlert(2);
        ad.titleStr = UIUtil.getString(R.string.lb_system_prompt);
        ad.descStr = UIUtil.getString(R.string.lb_please_save_first);
        ad.cancelStr = UIUtil.getString(R.string.btn_discard);
        ad.okStr = UIUtil.getString(R.string.btn_save_quit);
        ad.setConfirmAgain(UIUtil.getString(R.string.msg_save_discard_tip),
                UIUtil.getString(R.string.btn_save), UIUtil.getString(R.string.btn_discard));
        ad.pop(editorView.mActivity);

        ad.listener = new IDialogListener() {
            @Override
            public void onOK() {
                // Save and quit shows progress, then saves to the page-supplied saveurl with the
                // quit flag set.
                showLoading();
                editorView.onSaveFile(params.get("saveurl"), true);
            }

            @Override
            public void onCancel() {
                editorView.closeEditor();
            }
        };
    }
}
