/*
 * Handles the dialog buttons. Only onOK depends on kind. onCancel and onFailed send every kind to
 * the empty helpers in DialogListenerHelper, so cancelling or failing the dialog does nothing.
 */
package app.ui.click;

import androidx.appcompat.app.AppCompatActivity;

import app.listener.util.DialogListenerHelper;

import com.velritec.ppt2.utils.XXPermissionsInterceptor;
import com.priratra.globallibs.listener.IDialogListener;
import com.priratra.globallibs.permission.PermissionTool;

/**
 * IDialogListener that opens the app settings on confirmation, via PermissionTool or
 * XXPermissionsInterceptor depending on kind.
 */
public final class DialogPermissionListener implements IDialogListener {
    public final int kind;
    public final AppCompatActivity activity;

    public DialogPermissionListener(AppCompatActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onCancel() {
        // The switch has only a default branch, so kind does not change what happens here.
        switch (kind) {

            default:
                DialogListenerHelper.dialogCancelled(this);
        }
    }

    @Override
    public final void onFailed(Object msg) {
        switch (kind) {

            default:
                DialogListenerHelper.dialogFailed(this, msg);
        }
    }

    @Override
    public final void onOK() {
        // Kind 0 uses PermissionTool. Every other value uses the companion of
        // XXPermissionsInterceptor. Both receive the activity stored at construction.
        switch (kind) {
            case 0:
                PermissionTool.openAppSettings(activity);
                break;
            default:
                XXPermissionsInterceptor.Companion.openAppSettings(activity);
        }
    }

}
