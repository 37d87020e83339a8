/*
 * Relays a RadioGroup selection change to a DialogShareImage, with mode choosing which setting the
 * new checked id updates.
 */
package app.dialoglisteners;

import android.widget.RadioGroup;

import com.priratra.globallibs.ui.dialog.DialogShareImage;

public final class DialogShareImageCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final int mode;

    public final DialogShareImage image;

    public DialogShareImageCheckedListener(DialogShareImage image, int mode) {
        this.mode = mode;
        this.image = image;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (mode){
            // Mode 0 treats the group as the direction choice and any other mode as the output
            // type. Since mode is fixed, each group needs its own instance.
            case 0:
                image.applyDirection(group, checkedId);
                break;
            default:
                image.applyOutputType(group, checkedId);
                break;
        }
    }
}
