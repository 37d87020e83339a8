/*
 * A single click listener shared by many screens and dialogs. The type code picks a static handler
 * on a specific class, and the stored target is cast to that class before the call. The target's
 * class must match the code, or the cast throws ClassCastException when the click happens.
 */
package app.listener;

import android.view.View;

import com.velritec.ppt2.ui.activity.ImageViewerActivity;
import com.velritec.ppt2.ui.dialog.DocMenuDialog;
import com.velritec.ppt2.ui.fragment.DocumentFragment;
import com.velritec.ppt2.ui.fragment.GuideFragment;
import com.priratra.globallibs.ui.activities.ChatActivity;
import com.priratra.globallibs.ui.dialog.H5Dialog;
import com.priratra.globallibs.ui.dialog.ImportWechatQQDialog;
import com.priratra.globallibs.ui.dialog.PrivacyDialog;
import com.priratra.globallibs.ui.dialog.Progress;
import com.priratra.globallibs.ui.dialog.TopTipDialog;
import com.priratra.globallibs.ui.view.AgreeUserAgreement;

public final class MultiClickListener implements View.OnClickListener {
    public MultiClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    public final int type;

    /**
     * Typed as Object because routes need activities, dialogs, fragments and a view; nothing
     * checks it against the type code until a click arrives.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        // Cases cover 0 to 6 and 12 to 14. Codes 7 to 11 have no case, so they and every other
        // value fall to the default, which casts target to GuideFragment.
        switch (type) {
            case 0:
                ChatActivity.closeOnClick((ChatActivity) this.target, view);
                return;
            case 1:
                H5Dialog.onViewClick((H5Dialog) this.target, view);
                return;
            case 2:
                ImportWechatQQDialog.onViewClick((ImportWechatQQDialog) this.target, view);
                return;
            case 3:
                PrivacyDialog.onAgreeClick((PrivacyDialog) this.target, view);
                return;
            case 4:
                Progress.onViewClick((Progress) this.target, view);
                return;
            case 5:
                TopTipDialog.onViewClick((TopTipDialog) this.target, view);
                return;
            case 6:
                AgreeUserAgreement.onViewClick((AgreeUserAgreement) this.target, view);
                return;
            case 12:
                ImageViewerActivity.onBackClick((ImageViewerActivity) this.target, view);
                return;
            case 13:
                DocMenuDialog.closeOnClick((DocMenuDialog) this.target, view);
                return;
            case 14:
                DocumentFragment.openHistory((DocumentFragment) this.target, view);
                return;
            default:
                GuideFragment.onNextClick((GuideFragment) this.target, view);
                return;
        }
    }
}
