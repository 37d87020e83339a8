/*
 * Binds a DocEditorInAppView and a kind so either action can be posted later as a Runnable: kind 0
 * calls closeEditor, and every other value calls stopLoading.
 */
package app.editor;

public final class EditorRunnable implements Runnable {
    public final int kind;
    public final com.priratra.globallibs.doceditor.oo.DocEditorInAppView view;

    public EditorRunnable(com.priratra.globallibs.doceditor.oo.DocEditorInAppView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                view.closeEditor();
                return;
            default:
                view.stopLoading();
                return;
        }
    }
}
