/*
 * Adapts a DocEditorInAppView to IExecListener: cancel and failure pass this listener and the
 * argument to ExecListenerHelper whatever the kind, and only success reaches the view.
 */
package app.editor;

public final class EditorExecListener implements com.priratra.globallibs.listener.IExecListener {
    public final int kind;
    public final com.priratra.globallibs.doceditor.oo.DocEditorInAppView view;

    public EditorExecListener(com.priratra.globallibs.doceditor.oo.DocEditorInAppView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onCancel(Object arg) {
        app.listener.util.ExecListenerHelper.execCancelled(this, arg);
    }

    @Override
    public final void onFailure(Object arg) {
        app.listener.util.ExecListenerHelper.execFailed(this, arg);
    }

    @Override
    public final void onSuccess(Object arg) {
        // Kind 0 expects a String result, and every other kind expects an Integer, so a result of
        // the other type throws ClassCastException.
        switch (kind) {
            case 0:
                view.runExitCheckBody((String) arg);
                return;
            default:
                view.handleEditorErrChoiceBody((Integer) arg);
                return;
        }
    }
}
