/*
 * Binds the account deletion layout, a LinearLayout with a back ImageView, a delete button
 * TextView, an EditText for input and a tip label. inflate creates the tree from
 * R.layout.activity_delete_account_v3. bind then checks the four children in order and throws a
 * NullPointerException with the resource name of the first one that is absent.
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

public final class ActivityDeleteAccountV3Binding implements ViewBinding {
    public final ImageView back;
    public final TextView btnDeleteAccount;
    public final EditText deleteInput;
    public final TextView deleteInputTip;
    private final LinearLayout rootView;

    private ActivityDeleteAccountV3Binding(LinearLayout rootView, ImageView back,
            TextView btnDeleteAccount, EditText deleteInput, TextView deleteInputTip) {
        this.rootView = rootView;
        this.back = back;
        this.btnDeleteAccount = btnDeleteAccount;
        this.deleteInput = deleteInput;
        this.deleteInputTip = deleteInputTip;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityDeleteAccountV3Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityDeleteAccountV3Binding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with false keeps the returned view as the layout root, which bind casts to
        // LinearLayout; attaching is done afterwards by addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_delete_account_v3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityDeleteAccountV3Binding bind(View rootView) {
        // Set before each lookup. After a break it holds the ID of the missing view, for example
        // R.id.deleteInput when only that view is absent.
        int id;
        missingId: {
            id = R.id.back;
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.btnDeleteAccount;
            TextView btnDeleteAccount = ViewBindings.findChildViewById(rootView, id);
            if (btnDeleteAccount == null) {
                break missingId;
            }

            id = R.id.deleteInput;
            EditText deleteInput = ViewBindings.findChildViewById(rootView, id);
            if (deleteInput == null) {
                break missingId;
            }

            id = R.id.deleteInputTip;
            TextView deleteInputTip = ViewBindings.findChildViewById(rootView, id);
            if (deleteInputTip == null) {
                break missingId;
            }

            // Runs only when all four views were found; a root that is not a LinearLayout throws
            // ClassCastException here.
            return new ActivityDeleteAccountV3Binding((LinearLayout) rootView, back,
                    btnDeleteAccount, deleteInput, deleteInputTip);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
