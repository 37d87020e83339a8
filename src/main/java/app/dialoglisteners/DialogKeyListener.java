/*
 * Forwards key events from a dialog to a static key handler on the fragment's dialog base class,
 * chosen by mode. The fragment is stored as a plain DialogFragment and cast on each key event. The
 * mode given at construction must therefore match the fragment's real type.
 */
package app.dialoglisteners;

import android.content.DialogInterface;
import android.view.KeyEvent;

import androidx.fragment.app.DialogFragment;

import com.priratra.globallibs.base.BaseBottomSheetDialog;
import com.priratra.globallibs.base.BaseFragmentDialog;
import com.welbelio.ktlibs.ui.BaseImmersiveDialogFragment;

public final class DialogKeyListener implements DialogInterface.OnKeyListener {

    public final int mode;
    public final DialogFragment fragment;
    public DialogKeyListener(DialogFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        switch (mode) {
            case 1: {
                // If the mode does not match the fragment type, a ClassCastException is thrown
                // here, when a key arrives rather than at construction.
                BaseImmersiveDialogFragment immersiveDialog = (BaseImmersiveDialogFragment) this.fragment;
                return BaseImmersiveDialogFragment.onDialogKey(immersiveDialog, dialogInterface, keyCode, keyEvent);
            }
            case 2: {
                BaseBottomSheetDialog bottomSheetDialog = (BaseBottomSheetDialog) this.fragment;
                return BaseBottomSheetDialog.handleDialogKey(bottomSheetDialog, dialogInterface, keyCode, keyEvent);
            }
            // Mode 0, and any value other than 1 or 2, assumes a BaseFragmentDialog. The returned
            // boolean tells the platform whether the key was consumed.
            default: {
                BaseFragmentDialog fragmentDialog = (BaseFragmentDialog) this.fragment;
                return BaseFragmentDialog.handleBackKey(fragmentDialog, dialogInterface, keyCode, keyEvent);
            }
        }
    }
}
