/*
 * Handles the reload prompt's buttons. Continue clears window.onbeforeunload through InAppUiTask
 * mode 0, then reloads with reason 2 after 100 ms through mode 1; exit closes the editor.
 */
package com.priratra.globallibs.doceditor.oo;

import com.priratra.globallibs.AppUtil;
import com.priratra.globallibs.listener.IDialogListener;

class ReloadDialogListener implements IDialogListener {
	final InAppUI outer;

	public ReloadDialogListener(InAppUI ui) {
		this.outer = ui;
	}

	@Override
	public void onOK() {
		AppUtil.run(outer.editorView.mActivity, new InAppUiTask(this, 0));
	}

	void runClearUnloadAndDelay() {
		outer.editorView.loadUrl("javascript:window.onbeforeunload=null;");

		// 延迟100ms后重新加载
		outer.editorView.postDelayed(new InAppUiTask(this, 1), 100);
	}


	void runReloadOnOK() {
		outer.editorView.reload(2);
	}

	@Override
	public void onCancel() {
		outer.editorView.closeEditor();
	}
}
