/*
 * Binds the activity_revoke_privacy_policy_v3 layout to typed fields for its back image and its
 * confirm, msg and tip text views. Either inflate overload inflates the layout, optionally adds it
 * to a parent, and passes the new root to bind. bind looks up each view by ID in a fixed order and
 * builds the binding only when all four are found. The first ID that is missing stops the lookups,
 * and its resource name is reported in a NullPointerException.
 */
package com.welbelio.ktlibs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbelio.ktlibs.R;

public final class ActivityRevokePrivacyPolicyV3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView msg;

  @NonNull
  public final TextView tip;

  private ActivityRevokePrivacyPolicyV3Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView back, @NonNull TextView confirm, @NonNull TextView msg,
      @NonNull TextView tip) {
    this.rootView = rootView;
    this.back = back;
    this.confirm = confirm;
    this.msg = msg;
    this.tip = tip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRevokePrivacyPolicyV3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRevokePrivacyPolicyV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root rather than the parent, which is
    // what bind needs. The parent is still passed so the root gets the parent's layout params.
    View root = inflater.inflate(R.layout.activity_revoke_privacy_policy_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRevokePrivacyPolicyV3Binding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup, so a break leaves the ID of the first
    // missing view. For example, if only back exists, the exception names R.id.confirm.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.msg;
      TextView msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      // The cast relies on the layout's root element being a LinearLayout.
      return new ActivityRevokePrivacyPolicyV3Binding((LinearLayout) rootView, back, confirm, msg,
          tip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
