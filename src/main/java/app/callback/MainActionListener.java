/*
 * Adapts one stored target and position to two callback roles. As a dialog listener, OK passes the
 * position to MainActivity.navigateToDocumentLater, and cancel or failure go to
 * DialogListenerHelper. As an accessibility command, perform passes the view and position to a
 * static SideSheetBehavior method and returns its result. Each path casts target, so target must
 * match the role in use.
 */
package app.callback;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import app.listener.util.DialogListenerHelper;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.velritec.ppt2.ui.activity.MainActivity;
import com.priratra.globallibs.listener.IDialogListener;

public final class MainActionListener implements AccessibilityViewCommand, IDialogListener {
    public final Object target;
    public final int position;

    public MainActionListener(Object target, int position) {
        this.target = target;
        this.position = position;
    }

    @Override
    public void onOK() {
        MainActivity.navigateToDocumentLater((MainActivity) target, position);
    }

    @Override
    public boolean perform(View view, CommandArguments arguments) {
        return SideSheetBehavior.a((SideSheetBehavior) target, view, position);
    }

    @Override
    public void onCancel() {
        DialogListenerHelper.dialogCancelled(this);
    }

    @Override
    public void onFailed(Object reason) {
        DialogListenerHelper.dialogFailed(this, reason);
    }
}
