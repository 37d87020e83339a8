/*
 * Runnable that carries one script or URL for InAppJS: mode 0 evaluates the text as JavaScript in
 * the editor, and any other mode opens the text as a URL.
 */
package com.priratra.globallibs.doceditor.oo;

public final class InAppJsTask implements Runnable {
	public final int mode;
	public final com.priratra.globallibs.doceditor.oo.InAppJS js;
	public final String text;

	public InAppJsTask(com.priratra.globallibs.doceditor.oo.InAppJS js, String text, int mode) {
		super();
		this.mode = mode;
		this.js = js;
		this.text = text;
	}

	@Override
	public final void run() {
		switch (this.mode) {
			case 0: {
				this.js.runExecJavascript(this.text);
				break;
			}
			default: {
				this.js.runOpenURL(this.text);
			}
		}
	}
}
