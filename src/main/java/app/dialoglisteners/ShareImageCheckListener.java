/*
 * Handles checked-state changes for two kinds of target held as a plain Object: a DialogShareImage
 * in modes 0 and 1, and a Chip in any other mode. The cast happens inside onCheckedChanged, so a
 * mode that does not match the target type fails there with a ClassCastException.
 */
package app.dialoglisteners;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;
import com.priratra.globallibs.ui.dialog.DialogShareImage;

public final class ShareImageCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;

    public final Object target;

    public ShareImageCheckListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (mode){
            case 0:
                DialogShareImage.onGridlineChecked((DialogShareImage) target, buttonView, isChecked);
                break;
            case 1:
                DialogShareImage.onCenterChecked((DialogShareImage) target, buttonView, isChecked);
                break;
            default:
                Chip.a((Chip) target, buttonView, isChecked);
                break;
        }
    }
}
