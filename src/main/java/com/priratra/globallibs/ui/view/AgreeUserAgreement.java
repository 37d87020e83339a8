package com.priratra.globallibs.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.listener.CallbackRouter;
import app.listener.MultiClickListener;

import com.priratra.globallibs.R;
import com.priratra.globallibs.ui.UIUtil;

/**
 * Checkbox and policy-text row. isAgree holds the state, and the checkbox's selected state mirrors
 * it.
 */
public class AgreeUserAgreement extends LinearLayout {
    private ImageView checkbox;
    private boolean isAgree = false;


    public AgreeUserAgreement(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.agree_agreement_view, this, true);

        TextView tvUserAgreement = findViewById(R.id.policy_text);
        // The view must be inflated with an Activity context, or this cast throws.
        UIUtil.initPolicyText((Activity) getContext(), tvUserAgreement, new CallbackRouter(this, 7));

        checkbox = findViewById(R.id.checkbox);
        checkbox.setOnClickListener(new MultiClickListener(this, 6));
    }

    private void onPolicyTextToggle(Object nil) {
        // Tapping the policy text toggles agreement just as the checkbox does.
        if (!performClick()) setAgree(!isAgree);
    }

    /**
     * A host that listens for clicks on this row toggles and records the state itself; without one
     * the row toggles alone.
     */
    private void onCheckboxClick(View v) {
        if (!performClick()) setAgree(!isAgree);
    }

    public static void onViewClick(AgreeUserAgreement _this, View v) {
        _this.onCheckboxClick(v);
    }

    public static void toggleAgreeFromPolicy(AgreeUserAgreement _this, Object nil) {
        _this.onPolicyTextToggle(nil);
    }

    public boolean isAgree() {
        return isAgree;
    }

    /**
     * Updates the image and the flag together. Copies held elsewhere are synced by the caller's
     * click listener.
     */
    public void setAgree(boolean agree) {
        checkbox.setSelected(agree);
        isAgree = agree;
    }
}
