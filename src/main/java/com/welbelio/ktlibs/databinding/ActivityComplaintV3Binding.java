/*
 * Binds the views of the complaint layout. The layout is a LinearLayout holding five choices, each
 * a LinearLayout plus an ImageView, along with two EditText inputs and cancel, submit and back
 * controls. inflate creates the view tree from R.layout.activity_complaint_v3 and hands it to
 * bind. bind looks up every required child by ID and throws a NullPointerException naming the
 * first ID it cannot find. A binding that is returned therefore has every public field non-null,
 * and getRoot gives the inflated LinearLayout.
 */
package com.welbelio.ktlibs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbelio.ktlibs.R;

public final class ActivityComplaintV3Binding implements ViewBinding {
    public final LinearLayout adverse;
    public final ImageView adverseSel;
    public final LinearLayout back;
    public final TextView cancel;
    public final EditText contact;
    /**
     * Kept private and returned by getRoot, typed as LinearLayout because bind casts the root to
     * that type.
     */
    private final LinearLayout rootView;
    public final LinearLayout other;
    public final ImageView otherSel;
    public final EditText particulars;
    public final TextView particularsText;
    public final LinearLayout pron;
    public final ImageView pronSel;
    public final TextView submit;
    public final LinearLayout violate;
    public final ImageView violateSel;
    public final LinearLayout violent;
    public final ImageView violentSel;

    /**
     * Private, so instances come only from bind, after every view has been found and checked for
     * null.
     */
    private ActivityComplaintV3Binding(LinearLayout rootView, LinearLayout adverse, ImageView adverseSel, 
             LinearLayout back, TextView cancel, 
             EditText contact, LinearLayout other, ImageView otherSel, 
             EditText particulars, TextView particularsText, LinearLayout pron, 
             ImageView pronSel, TextView submit, LinearLayout violate, 
             ImageView violateSel, LinearLayout violent, ImageView violentSel) {
        this.rootView = rootView;
        this.adverse = adverse;
        this.adverseSel = adverseSel;
        this.back = back;
        this.cancel = cancel;
        this.contact = contact;
        this.other = other;
        this.otherSel = otherSel;
        this.particulars = particulars;
        this.particularsText = particularsText;
        this.pron = pron;
        this.pronSel = pronSel;
        this.submit = submit;
        this.violate = violate;
        this.violateSel = violateSel;
        this.violent = violent;
        this.violentSel = violentSel;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the layout params declared on the root element are not applied
     * and nothing is attached.
     */
    public static ActivityComplaintV3Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityComplaintV3Binding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Always passes false and attaches by hand below, so bind receives the inflated root
        // rather than the parent, while the parent still supplies layout params.
        View root = inflater.inflate(R.layout.activity_complaint_v3, parent, false);
        // If attachToParent is true and parent is null, parent.addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityComplaintV3Binding bind(View rootView) {
        // Holds the ID being looked up. Each assignment comes before its lookup, so after a break
        // it still names the view that was missing.
        int id;
        // Breaking out of this labeled block skips the constructor and falls through to the error
        // path at the end of the method.
        missingId: {
            id = R.id.adverse;
            // findChildViewById searches the descendants of rootView, never rootView itself. The
            // result is cast to the declared type, so a view of another class at this ID throws
            // ClassCastException rather than being reported as missing.
            LinearLayout adverse = ViewBindings.findChildViewById(rootView, id);
            if (adverse == null) {
                break missingId;
            }

            id = R.id.adverse_sel;
            ImageView adverseSel = ViewBindings.findChildViewById(rootView, id);
            if (adverseSel == null) {
                break missingId;
            }

            id = R.id.back;
            LinearLayout back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.cancel;
            TextView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.contact;
            EditText contact = ViewBindings.findChildViewById(rootView, id);
            if (contact == null) {
                break missingId;
            }

            id = R.id.other;
            LinearLayout other = ViewBindings.findChildViewById(rootView, id);
            if (other == null) {
                break missingId;
            }

            id = R.id.other_sel;
            ImageView otherSel = ViewBindings.findChildViewById(rootView, id);
            if (otherSel == null) {
                break missingId;
            }

            id = R.id.particulars;
            EditText particulars = ViewBindings.findChildViewById(rootView, id);
            if (particulars == null) {
                break missingId;
            }

            id = R.id.particulars_text;
            TextView particularsText = ViewBindings.findChildViewById(rootView, id);
            if (particularsText == null) {
                break missingId;
            }

            id = R.id.pron;
            LinearLayout pron = ViewBindings.findChildViewById(rootView, id);
            if (pron == null) {
                break missingId;
            }

            id = R.id.pron_sel;
            ImageView pronSel = ViewBindings.findChildViewById(rootView, id);
            if (pronSel == null) {
                break missingId;
            }

            id = R.id.submit;
            TextView submit = ViewBindings.findChildViewById(rootView, id);
            if (submit == null) {
                break missingId;
            }

            id = R.id.violate;
            LinearLayout violate = ViewBindings.findChildViewById(rootView, id);
            if (violate == null) {
                break missingId;
            }

            id = R.id.violate_sel;
            ImageView violateSel = ViewBindings.findChildViewById(rootView, id);
            if (violateSel == null) {
                break missingId;
            }

            id = R.id.violent;
            LinearLayout violent = ViewBindings.findChildViewById(rootView, id);
            if (violent == null) {
                break missingId;
            }

            id = R.id.violent_sel;
            ImageView violentSel = ViewBindings.findChildViewById(rootView, id);
            if (violentSel == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups succeeded; the cast requires the layout root
            // to be a LinearLayout.
            return new ActivityComplaintV3Binding((LinearLayout) rootView, adverse, adverseSel,
                    back, cancel, contact, other, otherSel, particulars, particularsText, pron,
                    pronSel, submit, violate, violateSel, violent, violentSel);
        }
        // getResourceName turns the saved ID into its full resource name. For example, if both
        // contact and submit are absent, the message names contact, because it is checked first.
        String missingId = rootView.getResources().getResourceName(id);
        // This is an unchecked exception, so callers are not forced to handle it, and a layout
        // missing a required view stops at bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
