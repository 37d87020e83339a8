/*
 * Runnable that defers one step of a reload or a save. Modes 0 and 1 need a ReloadDialogListener
 * target (clear the unload hook, then reload), and any other mode needs an InAppJS target (finish
 * the save). A mismatched target throws ClassCastException.
 */
package com.priratra.globallibs.doceditor.oo;

public final class InAppUiTask implements Runnable {
	public final int mode;
	public final Object target;

	public InAppUiTask(Object target, int mode) {
		super();
		this.mode = mode;
		this.target = target;
	}

	@Override
	public final void run() {
		switch (this.mode) {
			case 0: {
				((com.priratra.globallibs.doceditor.oo.ReloadDialogListener)this.target).runClearUnloadAndDelay();
				return;
			}
			case 1: {
				((com.priratra.globallibs.doceditor.oo.ReloadDialogListener)this.target).runReloadOnOK();
				return;
			}
			default: {
				((com.priratra.globallibs.doceditor.oo.InAppJS)this.target).runFinishSaveBlob();
			}
		}
	}
}
