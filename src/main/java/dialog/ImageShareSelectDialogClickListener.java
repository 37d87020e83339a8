package dialog;

import android.view.View;

import com.velritec.ppt2.ui.dialog.ImageShareSelectDialog;

/**
 * Click listener that forwards to one of the {@link ImageShareSelectDialog} click handlers,
 * chosen by {@code action}.
 */
public final class ImageShareSelectDialogClickListener implements View.OnClickListener {
    public final int action;
    public final ImageShareSelectDialog dialog;

    public ImageShareSelectDialogClickListener(ImageShareSelectDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Only 0 shares multiple images. Any other value takes the long-image path instead.
        switch (action) {
            case 0:
                ImageShareSelectDialog.onMultipleImagesClick(dialog, v);
                return;
            default:
                ImageShareSelectDialog.onLongImageClick(dialog, v);
        }
    }
}
