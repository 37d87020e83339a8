/*
 * Holds the editor's dialogs: a saving progress dialog, the reload prompt shown after the user
 * leaves, and the save-or-discard prompt shown on quit. Each dialog acts back on DocEditorWpsView
 * by reloading it, closing it, or asking the page to export through WpsJS.
 */
package com.priratra.globallibs.doceditor.wps;

import com.priratra.analysis.EditorRecorder;
import com.priratra.globallibs.AppUtil;
import com.priratra.globallibs.listener.IDialogListener;
import com.priratra.globallibs.ui.UIUtil;
import com.priratra.globallibs.ui.dialog.DialogAlert;
import com.priratra.globallibs.ui.dialog.Progress;
import com.priratra.langlibs.R;

class WpsUI {
    private final Progress progressBar;
    DialogAlert reloadDialog;
    final DocEditorWpsView editorView;

    public WpsUI(DocEditorWpsView docEditorView) {
        this.editorView = docEditorView;
        this.progressBar = new Progress();
        {
            // The progress dialog is titled as a save and shows a timeout message if it runs too
            // long.
            this.progressBar.progressTitle = R.string.btn_saveing;
            this.progressBar.timeoutErrMsg = R.string.lb_save_timeout;
        }
    }


    public void hideLoading() {
        progressBar.close();
    }

    public void reloadWithTip(int reloadType) {
        EditorRecorder.reloadTip(reloadType);
        // The page reloads right away, before the prompt appears; the prompt only chooses between
        // going on editing and leaving.
        AppUtil.run(editorView.mActivity, editorView::reload);

        // Closes any earlier prompt so only one reload dialog is open.
        if (reloadDialog != null) {
            reloadDialog.close();
        }
        reloadDialog = new DialogAlert(4);
        reloadDialog.titleStr = UIUtil.getString(R.string.lb_system_prompt);
        reloadDialog.descStr = UIUtil.getString(R.string.msg_continue_to_edit);
        reloadDialog.okStr = UIUtil.getString(R.string.btn_continue_edit);
        reloadDialog.cancelStr = UIUtil.getString(R.string.lb_exit_without_saving);
        reloadDialog.setConfirmAgain(
                UIUtil.getString(R.string.msg_save_discard_tip),
                UIUtil.getString(R.string.btn_continue_edit),
                UIUtil.getString(R.string.btn_exit)
        );
        reloadDialog.listener = new IDialogListener() {
            @Override
            public void onCancel() {
                // close editor
                editorView.closeEditor();
            }

            @Override
            public void onOK() {
                AppUtil.run(editorView.mActivity, () -> {
                    // cancel onbeforeunload trigger
                    editorView.loadUrl("javascript:window.onbeforeunload=null;");
                    // must have a delay
                    editorView.postDelayed(() -> {
                        editorView.reload(2);
                    }, 100);
                });
            }
        };

        // show dialog
        reloadDialog.pop(editorView.mActivity);
    }

    public void showLoading() {
        progressBar.pop(editorView.mActivity, new IDialogListener() {
            @Override
            public void onOK() {
            }

            @Override
            public void onCancel() {
                // Cancelling the progress dialog reloads the page without recording a reload type.
                editorView.reload();
            }
        });
    }

    public void showUnsaveDialog() {
        if (UIUtil.isDestoryed(editorView.mActivity)) return;

        DialogAlert dialog = new DialogAlert(2);
        dialog.titleStr = UIUtil.getString(R.string.lb_system_prompt);
        dialog.descStr = UIUtil.getString(R.string.lb_please_save_first);
        dialog.cancelStr = UIUtil.getString(R.string.btn_discard);
        dialog.okStr = UIUtil.getString(R.string.btn_save_quit);
        dialog.setConfirmAgain(
                UIUtil.getString(R.string.msg_save_discard_tip),
                UIUtil.getString(R.string.btn_save),
                UIUtil.getString(R.string.btn_discard)
        );
        dialog.pop(editorView.mActivity);
        dialog.listener = new IDialogListener() {
            @Override
            public void onOK() {
                // Save and quit: show progress, then ask the page to export with quit flag 1, so a
                // successful save ends in closeEditor.
                showLoading();
                editorView.appJS.js_startDownload(1);
            }

            @Override
            public void onCancel() {
                editorView.closeEditor();
            }
        };
    }

}
