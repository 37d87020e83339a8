/*
 * Owns the native dialogs around the editor. One Progress instance serves both saving and loading,
 * and there is also a reload prompt and an unsaved-changes prompt. Each choice goes back to
 * DocEditorView: it closes the editor, reloads it with code 1 or 2, or saves through onSaveFile.
 */
package com.welbelio.ktlibs.editor9x;

import com.priratra.analysis.EditorRecorder;
import com.priratra.globallibs.AppUtil;
import com.priratra.globallibs.listener.IDialogListener;
import com.priratra.globallibs.ui.UIUtil;
import com.priratra.globallibs.ui.dialog.DialogAlert;
import com.priratra.globallibs.ui.dialog.Progress;
import com.priratra.langlibs.R;

import java.util.HashMap;

class InAppUI {
    /**
     * Created once with the saving title and timeout message; showLoading and hideLoading pop and
     * close this same instance.
     */
    private final Progress progressBar;
    private final DocEditorView editorView;
    /**
     * The last reload dialog is kept so that a repeated reloadWithTip closes it before a new one
     * is shown.
     */
    DialogAlert reloadDialog;

    public InAppUI(DocEditorView editorView) {
        this.editorView = editorView;
        progressBar = new Progress();
        progressBar.progressTitle = R.string.btn_saveing;
        progressBar.timeoutErrMsg = R.string.lb_save_timeout;
    }

    public void hideLoading() {
        progressBar.close();
    }

    /**
     * 提示用户并可重新加载编辑器
     *
     * @param errCode 错误码
     */
    public void reloadWithTip(int errCode) {
        EditorRecorder.reloadTip(errCode);
        // Hiding the progress is run through AppUtil.run on the activity, because this method is
        // reached from the JavaScript bridge.
        AppUtil.run(editorView.mActivity, () -> editorView.appUI.hideLoading());

        if (reloadDialog != null)
            reloadDialog.close();

        reloadDialog = new DialogAlert(4);

        reloadDialog.titleStr = UIUtil.getString(R.string.lb_system_prompt);
        reloadDialog.descStr = UIUtil.getString(R.string.msg_continue_to_edit);
        reloadDialog.okStr = UIUtil.getString(R.string.btn_continue_edit);
        reloadDialog.cancelStr = UIUtil.getString(R.string.lb_exit_without_saving);
        reloadDialog.setConfirmAgain(UIUtil.getString(R.string.msg_save_discard_tip),
                UIUtil.getString(R.string.btn_continue_edit),
                UIUtil.getString(R.string.btn_exit));
        reloadDialog.listener = new IDialogListener() {
            @Override
            public void onCancel() {
                editorView.closeEditor();
            }

            @Override
            public void onOK() {
                AppUtil.run(editorView.mActivity, () -> {
                    // Clears the page's onbeforeunload handler first, so the reload is not held up
                    // by it; the 100 ms delay lets that script run before reload(2).
                    editorView.loadUrl("javascript:window.onbeforeunload=null;");
                    editorView.postDelayed(() -> editorView.reload(2), 100);
                });
            }
        };

        reloadDialog.pop(editorView.mActivity);
    }

    public void showLoading() {
        progressBar.pop(editorView.mActivity, new IDialogListener() {
            @Override
            public void onCancel() {
                // 取消时重新加载编辑器
                editorView.reload(1);
            }

            @Override
            public void onOK() {

            }
        });
    }


    /**
     * 显示离开时的保存提示，可以保存或放弃
     */
    public void showUnsaveDialog(HashMap<String, String> params) {
        // Nothing is shown once the activity is destroyed.
        if (UIUtil.isDestoryed(editorView.mActivity))
            return;

        DialogAlert dlg = new DialogAlert(2);
        dlg.titleStr = UIUtil.getString(R.string.lb_system_prompt);
        dlg.descStr = UIUtil.getString(R.string.lb_please_save_first);
        dlg.cancelStr = UIUtil.getString(R.string.btn_discard);
        dlg.okStr = UIUtil.getString(R.string.btn_save_quit);
        dlg.setConfirmAgain(UIUtil.getString(R.string.msg_save_discard_tip),
                UIUtil.getString(R.string.btn_save), UIUtil.getString(R.string.btn_discard));
        dlg.pop(editorView.mActivity);
        dlg.listener = new IDialogListener() {
            @Override
            public void onCancel() {
                editorView.closeEditor();
            }

            @Override
            public void onOK() {
                // Shows the saving progress, then asks the view to save to the "saveurl"
                // parameter, which is null if the key is absent.
                showLoading();
                editorView.onSaveFile(params.get("saveurl"), true);
            }
        };
    }
}
