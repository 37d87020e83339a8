/*
 * Receives the outcome of a PermissionTool request and hands it to one of two static
 * FilePickerDialog methods, together with every value captured at construction. The constructor
 * stores the activity, request code, permissions, code, enabled flag and picker listener, so the
 * later callback can continue with the same arguments. Only granted arrives when the result comes
 * in.
 */
package app.dialoglisteners;

import androidx.appcompat.app.AppCompatActivity;

import com.priratra.globallibs.listener.IFilePickerListener;
import com.priratra.globallibs.permission.PermissionTool;
import com.priratra.globallibs.ui.dialog.FilePickerDialog;

public final class FilePickerResultListener implements PermissionTool.RequestListener {
    public final int mode;

    public final IFilePickerListener listener;
    public final AppCompatActivity activity;
    public final int requestCode;
    /**
     * Stored by reference, so any changes the caller makes to this array after construction are
     * seen when onResult runs.
     */
    public final int[] permissions;
    public final int code;
    public final boolean enabled;

    /**
     * The argument order here differs from the one forwarded in onResult: code comes before
     * permissions here but after it in the calls.
     */
    public FilePickerResultListener(AppCompatActivity activity, int requestCode, int code, int[] permissions, int mode, boolean enabled, IFilePickerListener listener) {
        this.mode = mode;
        this.listener = listener;
        this.activity = activity;
        this.requestCode = requestCode;
        this.permissions = permissions;
        this.code = code;
        this.enabled = enabled;
    }

    @Override
    public final void onResult(boolean granted) {
        switch (mode){
            // Mode 0 goes to showAdvancePickerGranted and every other mode goes to
            // showAdvancePickerChecked. Both receive the same arguments in the same order.
            case 0:
                AppCompatActivity activity = this.activity;
                int requestCode = this.requestCode;
                int[] permissions = this.permissions;
                int code = this.code;
                boolean enabled = this.enabled;
                FilePickerDialog.showAdvancePickerGranted(listener, activity, requestCode, permissions, code, enabled, granted);
                break;
            default:
                AppCompatActivity activity1 = this.activity;
                int requestCode1 = this.requestCode;
                int[] permissions1 = this.permissions;
                int code1 = this.code;
                boolean enabled1 = this.enabled;
                FilePickerDialog.showAdvancePickerChecked(listener, activity1, requestCode1, permissions1, code1, enabled1, granted);
                break;
        }
    }
}
