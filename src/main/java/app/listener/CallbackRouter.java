package app.listener;

import app.listener.util.DialogListenerHelper;

import com.priratra.globallibs.base.BaseActivity;
import com.priratra.globallibs.file.FilePickListener;
import com.priratra.globallibs.listener.IDialogListener;
import com.priratra.globallibs.listener.IExecListener;
import com.priratra.globallibs.ui.dialog.PrivacyConfirm;

import java.util.List;

/**
 * One object serves two callback interfaces: PrivacyDialog's result (type 4, target an
 * IExecListener) and BaseActivity's opened files (target a FilePickListener).
 */
public final class CallbackRouter implements
        FilePickListener,
        IDialogListener {

    public CallbackRouter(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    public final int type;

    public final Object target;

    /**
     * onCancel and onFailed go to the shared helper for every type, and target is never read
     * there.
     */
    @Override
    public void onCancel() {
        DialogListenerHelper.dialogCancelled(this);
    }

    @Override
    public void onFailed(Object obj) {
        DialogListenerHelper.dialogFailed(this, obj);
    }

    @Override
    public void onOK() {
        // Type 4 is PrivacyDialog's agreement; other types do nothing.
        switch (type) {
            case 4:
                PrivacyConfirm.executePrivacyAgreed((IExecListener) this.target);
                break;
            default:
                break;
        }
    }

    @Override
    public void onOpenFile(List list) {
        BaseActivity.openFileAfterAdComplete((FilePickListener) this.target, list);
    }
}
