/*
 * Binds the views of the customer service layout, which is rooted in a ConstraintLayout. The
 * layout holds feedback, online service, hot issues and product manual sections, an issues
 * RecyclerView, a back ImageView and several text labels. inflate builds the tree from
 * R.layout.activity_customer_service_v3 and passes the new root to bind, which resolves nineteen
 * required children in a fixed order. The first missing ID stops the lookup and is reported by
 * resource name in a NullPointerException; otherwise every public field is non-null.
 */
package com.welbelio.ktlibs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbelio.ktlibs.R;

public final class ActivityCustomerServiceV3Binding implements ViewBinding {
    public final TextView aiBeian;
    public final ImageView back;
    public final ImageView customerServiceBg;
    public final ImageView customerServicePic;
    public final LinearLayout feedback;
    public final ImageView feedbackImg;
    public final TextView feedbackMsg;
    public final TextView feedbackTitle;
    public final LinearLayout hotIssues;
    /**
     * Only bound here; no adapter or layout manager is set on it, so the caller must supply them
     * before any items appear.
     */
    public final RecyclerView issuesRecycler;
    public final LinearLayout onlineService;
    /**
     * The field name drops the underscore of its ID onlineService_bgbtn, as productManual, aiBeian
     * and versionName do for their snake case IDs.
     */
    public final LinearLayout onlineServiceBgbtn;
    public final ImageView onlineServiceImg;
    public final TextView onlineServiceMsg;
    public final TextView onlineServiceTitle;
    public final LinearLayout productManual;
    /**
     * Private and returned by getRoot, typed as ConstraintLayout to match the cast in bind.
     */
    private final ConstraintLayout rootView;
    public final TextView text1;
    public final TextView text2;
    public final TextView versionName;

    /**
     * Private, so the only way to get an instance is through bind, with every argument already
     * checked for null.
     */
    private ActivityCustomerServiceV3Binding(ConstraintLayout rootView, TextView aiBeian,
            ImageView back, ImageView customerServiceBg, ImageView customerServicePic,
            LinearLayout feedback, ImageView feedbackImg, TextView feedbackMsg,
            TextView feedbackTitle, LinearLayout hotIssues, RecyclerView issuesRecycler,
            LinearLayout onlineService, LinearLayout onlineServiceBgbtn, ImageView onlineServiceImg,
            TextView onlineServiceMsg, TextView onlineServiceTitle, LinearLayout productManual,
            TextView text1, TextView text2, TextView versionName) {
        this.rootView = rootView;
        this.aiBeian = aiBeian;
        this.back = back;
        this.customerServiceBg = customerServiceBg;
        this.customerServicePic = customerServicePic;
        this.feedback = feedback;
        this.feedbackImg = feedbackImg;
        this.feedbackMsg = feedbackMsg;
        this.feedbackTitle = feedbackTitle;
        this.hotIssues = hotIssues;
        this.issuesRecycler = issuesRecycler;
        this.onlineService = onlineService;
        this.onlineServiceBgbtn = onlineServiceBgbtn;
        this.onlineServiceImg = onlineServiceImg;
        this.onlineServiceMsg = onlineServiceMsg;
        this.onlineServiceTitle = onlineServiceTitle;
        this.productManual = productManual;
        this.text1 = text1;
        this.text2 = text2;
        this.versionName = versionName;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root's own layout params from the layout file are dropped
     * and nothing is attached.
     */
    public static ActivityCustomerServiceV3Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityCustomerServiceV3Binding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // false is passed so that inflate returns the layout root rather than parent, which bind
        // needs; attaching happens afterwards with addView.
        View root = inflater.inflate(R.layout.activity_customer_service_v3, parent, false);
        // A true attachToParent needs a non-null parent, otherwise addView is called on null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityCustomerServiceV3Binding bind(View rootView) {
        // Updated before each lookup, so the error path below knows which ID failed.
        int id;
        missingId: {
            id = R.id.ai_beian;
            // findChildViewById checks only the descendants of rootView, so an ID set on the root
            // itself is never matched.
            TextView aiBeian = ViewBindings.findChildViewById(rootView, id);
            if (aiBeian == null) {
                break missingId;
            }

            // Same R.id.back as the complaint layout, but cast to ImageView here. A LinearLayout
            // at this ID in this layout would throw ClassCastException.
            id = R.id.back;
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.customerServiceBg;
            ImageView customerServiceBg = ViewBindings.findChildViewById(rootView, id);
            if (customerServiceBg == null) {
                break missingId;
            }

            id = R.id.customerServicePic;
            ImageView customerServicePic = ViewBindings.findChildViewById(rootView, id);
            if (customerServicePic == null) {
                break missingId;
            }

            id = R.id.feedback;
            LinearLayout feedback = ViewBindings.findChildViewById(rootView, id);
            if (feedback == null) {
                break missingId;
            }

            id = R.id.feedbackImg;
            ImageView feedbackImg = ViewBindings.findChildViewById(rootView, id);
            if (feedbackImg == null) {
                break missingId;
            }

            id = R.id.feedbackMsg;
            TextView feedbackMsg = ViewBindings.findChildViewById(rootView, id);
            if (feedbackMsg == null) {
                break missingId;
            }

            id = R.id.feedbackTitle;
            TextView feedbackTitle = ViewBindings.findChildViewById(rootView, id);
            if (feedbackTitle == null) {
                break missingId;
            }

            id = R.id.hotIssues;
            LinearLayout hotIssues = ViewBindings.findChildViewById(rootView, id);
            if (hotIssues == null) {
                break missingId;
            }

            id = R.id.issuesRecycler;
            // The generic result is cast to RecyclerView at this assignment, so a different view
            // class at this ID throws ClassCastException instead of being reported as missing.
            RecyclerView issuesRecycler = ViewBindings.findChildViewById(rootView, id);
            if (issuesRecycler == null) {
                break missingId;
            }

            id = R.id.onlineService;
            LinearLayout onlineService = ViewBindings.findChildViewById(rootView, id);
            if (onlineService == null) {
                break missingId;
            }

            id = R.id.onlineService_bgbtn;
            LinearLayout onlineServiceBgbtn = ViewBindings.findChildViewById(rootView, id);
            if (onlineServiceBgbtn == null) {
                break missingId;
            }

            id = R.id.onlineServiceImg;
            ImageView onlineServiceImg = ViewBindings.findChildViewById(rootView, id);
            if (onlineServiceImg == null) {
                break missingId;
            }

            id = R.id.onlineServiceMsg;
            TextView onlineServiceMsg = ViewBindings.findChildViewById(rootView, id);
            if (onlineServiceMsg == null) {
                break missingId;
            }

            id = R.id.onlineServiceTitle;
            TextView onlineServiceTitle = ViewBindings.findChildViewById(rootView, id);
            if (onlineServiceTitle == null) {
                break missingId;
            }

            id = R.id.product_manual;
            LinearLayout productManual = ViewBindings.findChildViewById(rootView, id);
            if (productManual == null) {
                break missingId;
            }

            id = R.id.text1;
            TextView text1 = ViewBindings.findChildViewById(rootView, id);
            if (text1 == null) {
                break missingId;
            }

            id = R.id.text2;
            TextView text2 = ViewBindings.findChildViewById(rootView, id);
            if (text2 == null) {
                break missingId;
            }

            id = R.id.version_name;
            TextView versionName = ViewBindings.findChildViewById(rootView, id);
            if (versionName == null) {
                break missingId;
            }

            // Reached only after all nineteen lookups returned views; the root must be a
            // ConstraintLayout or the cast throws.
            return new ActivityCustomerServiceV3Binding((ConstraintLayout) rootView, aiBeian, back,
                    customerServiceBg, customerServicePic, feedback, feedbackImg, feedbackMsg,
                    feedbackTitle, hotIssues, issuesRecycler, onlineService, onlineServiceBgbtn,
                    onlineServiceImg, onlineServiceMsg, onlineServiceTitle, productManual, text1,
                    text2, versionName);
        }
        // For example, if aiBeian is found but back is absent, id still equals R.id.back, and the
        // message ends with that resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        // Unchecked, so callers of bind or inflate are not forced to catch it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
