/*
 * Binds the fragment_guide_vip layout and exposes nine child views under its LinearLayout root.
 * Four are plain views. The other five are included layouts whose found view is passed to the bind
 * method of another binding type, so coupon, lifetimeVip, monthVip, yearVip and payBar hold nested
 * bindings rather than views. The three option fields share one binding type,
 * WidgetVipOptionBinding, each bound over its own included view. bind walks the ids in declaration
 * order and stops at the first one that is absent.
 */
package com.velritec.ppt2.databinding;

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

import com.velritec.ppt2.R;

public final class FragmentGuideVipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  /**
   * Holds the result of WidgetVipCouponsBinding.bind over the view found at R.id.coupon, not the
   * view itself.
   */
  @NonNull
  public final WidgetVipCouponsBinding coupon;

  @NonNull
  public final TextView customServiceLabelBottom;

  /**
   * lifetimeVip, monthVip and yearVip are three separate WidgetVipOptionBinding instances, each
   * bound over the view found under its own id.
   */
  @NonNull
  public final WidgetVipOptionBinding lifetimeVip;

  @NonNull
  public final WidgetVipOptionBinding monthVip;

  @NonNull
  public final WidgetVipPayBinding payBar;

  @NonNull
  public final LinearLayout wx;

  @NonNull
  public final WidgetVipOptionBinding yearVip;

  @NonNull
  public final LinearLayout zfb;

  private FragmentGuideVipBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull WidgetVipCouponsBinding coupon, @NonNull TextView customServiceLabelBottom,
      @NonNull WidgetVipOptionBinding lifetimeVip, @NonNull WidgetVipOptionBinding monthVip,
      @NonNull WidgetVipPayBinding payBar, @NonNull LinearLayout wx,
      @NonNull WidgetVipOptionBinding yearVip, @NonNull LinearLayout zfb) {
    this.rootView = rootView;
    this.close = close;
    this.coupon = coupon;
    this.customServiceLabelBottom = customServiceLabelBottom;
    this.lifetimeVip = lifetimeVip;
    this.monthVip = monthVip;
    this.payBar = payBar;
    this.wx = wx;
    this.yearVip = yearVip;
    this.zfb = zfb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuideVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, so a true value with a null parent throws
    // NullPointerException at addView. parent on its own only informs the root's layout params.
    View root = inflater.inflate(R.layout.fragment_guide_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuideVipBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.coupon;
      // Only the null check happens here. The view is then given to WidgetVipCouponsBinding.bind,
      // and any exception from that call escapes bind before customServiceLabelBottom and the
      // later ids are looked up.
      View coupon = ViewBindings.findChildViewById(rootView, id);
      if (coupon == null) {
        break missingId;
      }
      WidgetVipCouponsBinding couponBinding = WidgetVipCouponsBinding.bind(coupon);

      id = R.id.customServiceLabelBottom;
      TextView customServiceLabelBottom = ViewBindings.findChildViewById(rootView, id);
      if (customServiceLabelBottom == null) {
        break missingId;
      }

      id = R.id.lifetimeVip;
      View lifetimeVip = ViewBindings.findChildViewById(rootView, id);
      if (lifetimeVip == null) {
        break missingId;
      }
      // lifetimeVip, monthVip and yearVip each run the same find-then-bind step. A failure inside
      // the nested bind for one of them is not turned into the missing-id message, since only a
      // null lookup breaks out of the block.
      WidgetVipOptionBinding lifetimeVipBinding = WidgetVipOptionBinding.bind(lifetimeVip);

      id = R.id.monthVip;
      View monthVip = ViewBindings.findChildViewById(rootView, id);
      if (monthVip == null) {
        break missingId;
      }
      WidgetVipOptionBinding monthVipBinding = WidgetVipOptionBinding.bind(monthVip);

      id = R.id.payBar;
      View payBar = ViewBindings.findChildViewById(rootView, id);
      if (payBar == null) {
        break missingId;
      }
      WidgetVipPayBinding payBarBinding = WidgetVipPayBinding.bind(payBar);

      id = R.id.wx;
      LinearLayout wx = ViewBindings.findChildViewById(rootView, id);
      if (wx == null) {
        break missingId;
      }

      id = R.id.yearVip;
      View yearVip = ViewBindings.findChildViewById(rootView, id);
      if (yearVip == null) {
        break missingId;
      }
      WidgetVipOptionBinding yearVipBinding = WidgetVipOptionBinding.bind(yearVip);

      id = R.id.zfb;
      LinearLayout zfb = ViewBindings.findChildViewById(rootView, id);
      if (zfb == null) {
        break missingId;
      }

      return new FragmentGuideVipBinding((LinearLayout) rootView, close, couponBinding,
          customServiceLabelBottom, lifetimeVipBinding, monthVipBinding, payBarBinding, wx,
          yearVipBinding, zfb);
    }
    // If close, coupon and customServiceLabelBottom are found but lifetimeVip is absent, id is
    // R.id.lifetimeVip here and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
