package app.docs.wps;

import com.priratra.globallibs.doceditor.wps.DocEditorWpsView;

/**
 * Runnable that either runs the editor view's close callback or stops its loading, selected by kind.
 */
public final class DocEditorTask implements Runnable {
    public final int kind;
    public final DocEditorWpsView view;

    public DocEditorTask(DocEditorWpsView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void run() {
        // Only kind 0 closes the editor. Any other value stops loading, so the close path needs
        // exactly 0.
        switch (kind) {
            case 0:
                view.closeEditorInternal();
                break;
            default:
                view.stopLoading();
                break;
        }
    }
}
