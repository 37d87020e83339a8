/*
 * Dispatches clicks from GuideVipFragment views to eight static fragment handlers. These cover the
 * next step, plan selection, payment method selection, paying and the coupon countdown, and the
 * index fixed at construction chooses which one runs.
 */
package app.ui.handlers;

import android.view.View;

import com.velritec.ppt2.ui.fragment.GuideVipFragment;

public final class GuideVipClickListener implements View.OnClickListener {
    public final int index;
    public final GuideVipFragment fragment;

    public GuideVipClickListener(GuideVipFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // 0 is the next step, 1 lifetime, 2 year, 3 monthly, 4 Alipay, 5 WeChat and 6 pay. Index 7
        // or any other unmatched value starts the coupon countdown.
        switch(this.index) {
            case 0:
                GuideVipFragment.goToNextStep(this.fragment, view);
                break;
            case 1:
                GuideVipFragment.selectLifetimeVip(this.fragment, view);
                break;
            case 2:
                GuideVipFragment.selectYearVip(this.fragment, view);
                break;
            case 3:
                GuideVipFragment.selectMonthlyVip(this.fragment, view);
                break;
            case 4:
                GuideVipFragment.selectAlipay(this.fragment, view);
                break;
            case 5:
                GuideVipFragment.selectWechat(this.fragment, view);
                break;
            case 6:
                GuideVipFragment.onPayClick(this.fragment, view);
                break;
            default:
                GuideVipFragment.startCouponCountdown(this.fragment, view);
        }
    }
}
