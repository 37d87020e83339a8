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
import com.velritec.ppt2.ui.widget.UserFunctionItem;

/**
 * Binds fragment_user. head and vipBanner are included layouts, exposed as their own bindings.
 */
public final class FragmentUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView beian;

  @NonNull
  public final UserFunctionItem deleteAccount;

  @NonNull
  public final UserFunctionItem feedback;

  @NonNull
  public final WidgetUserHeadBinding head;

  @NonNull
  public final UserFunctionItem logout;

  @NonNull
  public final UserFunctionItem privacyPolicy;

  @NonNull
  public final UserFunctionItem report;

  @NonNull
  public final UserFunctionItem revoke;

  @NonNull
  public final View statusBar;

  @NonNull
  public final UserFunctionItem userAgreement;

  @NonNull
  public final WidgetUserVipBannerBinding vipBanner;

  @NonNull
  public final UserFunctionItem vipCenter;

  private FragmentUserBinding(@NonNull LinearLayout rootView, @NonNull TextView beian,
      @NonNull UserFunctionItem deleteAccount, @NonNull UserFunctionItem feedback,
      @NonNull WidgetUserHeadBinding head, @NonNull UserFunctionItem logout,
      @NonNull UserFunctionItem privacyPolicy, @NonNull UserFunctionItem report,
      @NonNull UserFunctionItem revoke, @NonNull View statusBar,
      @NonNull UserFunctionItem userAgreement, @NonNull WidgetUserVipBannerBinding vipBanner,
      @NonNull UserFunctionItem vipCenter) {
    this.rootView = rootView;
    this.beian = beian;
    this.deleteAccount = deleteAccount;
    this.feedback = feedback;
    this.head = head;
    this.logout = logout;
    this.privacyPolicy = privacyPolicy;
    this.report = report;
    this.revoke = revoke;
    this.statusBar = statusBar;
    this.userAgreement = userAgreement;
    this.vipBanner = vipBanner;
    this.vipCenter = vipCenter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.beian;
      TextView beian = ViewBindings.findChildViewById(rootView, id);
      if (beian == null) {
        break missingId;
      }

      id = R.id.deleteAccount;
      UserFunctionItem deleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccount == null) {
        break missingId;
      }

      id = R.id.feedback;
      UserFunctionItem feedback = ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.head;
      View head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }
      WidgetUserHeadBinding binding_head = WidgetUserHeadBinding.bind(head);

      id = R.id.logout;
      UserFunctionItem logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.privacyPolicy;
      UserFunctionItem privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.report;
      UserFunctionItem report = ViewBindings.findChildViewById(rootView, id);
      if (report == null) {
        break missingId;
      }

      id = R.id.revoke;
      UserFunctionItem revoke = ViewBindings.findChildViewById(rootView, id);
      if (revoke == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.userAgreement;
      UserFunctionItem userAgreement = ViewBindings.findChildViewById(rootView, id);
      if (userAgreement == null) {
        break missingId;
      }

      id = R.id.vipBanner;
      View vipBanner = ViewBindings.findChildViewById(rootView, id);
      if (vipBanner == null) {
        break missingId;
      }
      WidgetUserVipBannerBinding binding_vipBanner = WidgetUserVipBannerBinding.bind(vipBanner);

      id = R.id.vipCenter;
      UserFunctionItem vipCenter = ViewBindings.findChildViewById(rootView, id);
      if (vipCenter == null) {
        break missingId;
      }

      return new FragmentUserBinding((LinearLayout) rootView, beian, deleteAccount, feedback,
          binding_head, logout, privacyPolicy, report, revoke, statusBar, userAgreement,
          binding_vipBanner, vipCenter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
