/*
 * Binds the print helper layout, a ConstraintLayout holding a safe area header, a safe area footer
 * and a close Button. inflate creates the tree from R.layout.activity_print_helper. bind looks up
 * the footer, then the header, then the button, stopping at the first absent ID and throwing a
 * NullPointerException that names it by resource name.
 */
package com.welbelio.ktlibs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbelio.ktlibs.R;
import com.welbelio.ktlibs.ui.SafeAreaFooter;
import com.welbelio.ktlibs.ui.SafeAreaHeader;

public final class ActivityPrintHelperBinding implements ViewBinding {
    public final Button closebtn;
    private final ConstraintLayout rootView;
    /**
     * The field names keep the capital U of their IDs Unique_SafeAreaFooter and
     * Unique_SafeAreaHeader, minus the underscore.
     */
    public final SafeAreaFooter UniqueSafeAreaFooter;
    public final SafeAreaHeader UniqueSafeAreaHeader;

    private ActivityPrintHelperBinding(ConstraintLayout rootView, SafeAreaFooter UniqueSafeAreaFooter,
            SafeAreaHeader UniqueSafeAreaHeader, Button closebtn) {
        this.rootView = rootView;
        this.UniqueSafeAreaFooter = UniqueSafeAreaFooter;
        this.UniqueSafeAreaHeader = UniqueSafeAreaHeader;
        this.closebtn = closebtn;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityPrintHelperBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityPrintHelperBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view as the layout root for bind. With attachToParent true, the
        // root is then added to parent, which must not be null.
        View root = inflater.inflate(R.layout.activity_print_helper, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityPrintHelperBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.Unique_SafeAreaFooter;
            // findChildViewById skips rootView itself and casts the result to SafeAreaFooter, so
            // another view class at this ID throws ClassCastException.
            SafeAreaFooter UniqueSafeAreaFooter = ViewBindings.findChildViewById(rootView, id);
            if (UniqueSafeAreaFooter == null) {
                break missingId;
            }

            id = R.id.Unique_SafeAreaHeader;
            SafeAreaHeader UniqueSafeAreaHeader = ViewBindings.findChildViewById(rootView, id);
            if (UniqueSafeAreaHeader == null) {
                break missingId;
            }

            id = R.id.closebtn;
            Button closebtn = ViewBindings.findChildViewById(rootView, id);
            if (closebtn == null) {
                break missingId;
            }

            // Reached only after all three views were found; the root cast needs a
            // ConstraintLayout.
            return new ActivityPrintHelperBinding((ConstraintLayout) rootView,
                    UniqueSafeAreaFooter, UniqueSafeAreaHeader, closebtn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
