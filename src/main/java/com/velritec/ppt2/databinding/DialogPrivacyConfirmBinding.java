/*
 * Gives typed access to the seven required children of the dialog_privacy_confirm layout. inflate
 * builds the layout and calls bind, and bind looks up each child in order. It returns a binding
 * only when all seven are present. It throws a NullPointerException naming the first one absent.
 */
package com.velritec.ppt2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velritec.ppt2.R;

public final class DialogPrivacyConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView agree;

  @NonNull
  public final TextView disagree;

  /**
   * Typed as plain View, so any kind of view carrying the id horizontal satisfies bind.
   */
  @NonNull
  public final View horizontal;

  @NonNull
  public final LinearLayout linkContainer;

  @NonNull
  public final TextView policyPrivacy;

  @NonNull
  public final TextView policyPrivacyLink;

  @NonNull
  public final TextView userAgreementLink;

  /**
   * Private so that instances come only from bind, which guarantees each argument is non-null.
   */
  private DialogPrivacyConfirmBinding(@NonNull LinearLayout rootView, @NonNull TextView agree,
      @NonNull TextView disagree, @NonNull View horizontal, @NonNull LinearLayout linkContainer,
      @NonNull TextView policyPrivacy, @NonNull TextView policyPrivacyLink,
      @NonNull TextView userAgreementLink) {
    this.rootView = rootView;
    this.agree = agree;
    this.disagree = disagree;
    this.horizontal = horizontal;
    this.linkContainer = linkContainer;
    this.policyPrivacy = policyPrivacy;
    this.policyPrivacyLink = policyPrivacyLink;
    this.userAgreementLink = userAgreementLink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The inflater is always told not to attach. Attachment happens only through addView when
   * attachToParent is true, and the parent otherwise only provides layout parameters.
   */
  @NonNull
  public static DialogPrivacyConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_privacy_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyConfirmBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // On success the block returns. The code after it runs only after a break, when id holds the
    // child that was not found.
    missingId: {
      id = R.id.agree;
      TextView agree = ViewBindings.findChildViewById(rootView, id);
      if (agree == null) {
        break missingId;
      }

      id = R.id.disagree;
      TextView disagree = ViewBindings.findChildViewById(rootView, id);
      if (disagree == null) {
        break missingId;
      }

      id = R.id.horizontal;
      // No cast can fail for this lookup because the target type is View. It fails only if nothing
      // carries the id.
      View horizontal = ViewBindings.findChildViewById(rootView, id);
      if (horizontal == null) {
        break missingId;
      }

      id = R.id.link_container;
      LinearLayout linkContainer = ViewBindings.findChildViewById(rootView, id);
      if (linkContainer == null) {
        break missingId;
      }

      id = R.id.policy_privacy;
      TextView policyPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (policyPrivacy == null) {
        break missingId;
      }

      id = R.id.policy_privacy_link;
      TextView policyPrivacyLink = ViewBindings.findChildViewById(rootView, id);
      if (policyPrivacyLink == null) {
        break missingId;
      }

      id = R.id.user_agreement_link;
      TextView userAgreementLink = ViewBindings.findChildViewById(rootView, id);
      if (userAgreementLink == null) {
        break missingId;
      }

      // Casting the root requires the layout's top-level view to be a LinearLayout, or a
      // ClassCastException is thrown.
      return new DialogPrivacyConfirmBinding((LinearLayout) rootView, agree, disagree, horizontal,
          linkContainer, policyPrivacy, policyPrivacyLink, userAgreementLink);
    }
    // Builds a message from the resource name of the failed id. With agree present but disagree
    // absent, the message names disagree.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
