/*
 * Sends clicks from the VIP dialog to one of eight static VipDialog handlers, handing each the
 * dialog captured at construction and the clicked view. The action code fixed when the listener is
 * built selects the handler.
 */
package dialog;

import android.view.View;

import com.velritec.ppt2.ui.dialog.VipDialog;

/**
 * Click listener that forwards to one of the {@link VipDialog} click handlers,
 * chosen by {@code action}.
 */
public final class VipDialogClickListener implements View.OnClickListener {
    public final int action;
    public final VipDialog dialog;

    public VipDialogClickListener(VipDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Codes 0 through 6 map one-to-one onto the handlers from onCloseClick to onPayClick in
        // the listed order; 7 and any unmatched value, negatives included, go to onCouponClick.
        switch (action) {
            case 0:
                VipDialog.onCloseClick(dialog, v);
                return;
            case 1:
                VipDialog.onLifetimeVipClick(dialog, v);
                return;
            case 2:
                VipDialog.onYearVipClick(dialog, v);
                return;
            case 3:
                VipDialog.onMonthVipClick(dialog, v);
                return;
            case 4:
                VipDialog.onAlipayClick(dialog, v);
                return;
            case 5:
                VipDialog.onWechatPayClick(dialog, v);
                return;
            case 6:
                VipDialog.onPayClick(dialog, v);
                return;
            default:
                VipDialog.onCouponClick(dialog, v);
        }
    }
}
