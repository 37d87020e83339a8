package app.ui;

import android.app.Activity;
import android.view.View;

import com.priratra.globallibs.ui.UIUtil;

/**
 * Type 0 calls UIUtil.runSetCustomServiceLabel and any other value calls runInitBeian, so an
 * unexpected code takes that branch instead of failing.
 */
public final class UIClickListener implements View.OnClickListener {
    public UIClickListener(int type, Activity activity) {
        this.type = type;
        this.activity = activity;
    }

    public final int type;

    public final Activity activity;

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                UIUtil.runSetCustomServiceLabel(this.activity, view);
                return;
            default:
                UIUtil.runInitBeian(this.activity, view);
                return;
        }
    }
}
