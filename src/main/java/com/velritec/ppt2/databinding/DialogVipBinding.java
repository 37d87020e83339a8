/*
 * Binds the dialog_vip layout, which mixes direct views with five included sub-layouts that are
 * exposed as their own binding objects. inflate builds the layout and calls bind. bind finds each
 * child in order and, for each included layout, wraps the view it found with that layout's own
 * bind. The object is constructed only when every lookup returns a view. Otherwise a
 * NullPointerException names the first id not found.
 */
package com.velritec.ppt2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velritec.ppt2.R;
import com.youth.banner.Banner;

public final class DialogVipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Banner is a view from the com.youth.banner library, found here by id like the plain widgets.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageView close;

  /**
   * Holds a nested binding rather than a view. The coupon section's own children are reached
   * through this object.
   */
  @NonNull
  public final WidgetVipCouponsBinding coupon;

  @NonNull
  public final TextView customServiceLabelBottom;

  /**
   * lifetimeVip, monthVip and yearVip share one binding class but are bound separately from views
   * with distinct ids. Each therefore refers to a different subtree.
   */
  @NonNull
  public final WidgetVipOptionBinding lifetimeVip;

  @NonNull
  public final WidgetVipOptionBinding monthVip;

  @NonNull
  public final WidgetVipPayBinding payBar;

  @NonNull
  public final FrameLayout titleBar;

  @NonNull
  public final LinearLayout wx;

  @NonNull
  public final WidgetVipOptionBinding yearVip;

  @NonNull
  public final LinearLayout zfb;

  /**
   * Private, so the only instances are those bind builds after its lookups succeed.
   */
  private DialogVipBinding(@NonNull LinearLayout rootView, @NonNull Banner banner,
      @NonNull ImageView close, @NonNull WidgetVipCouponsBinding coupon,
      @NonNull TextView customServiceLabelBottom, @NonNull WidgetVipOptionBinding lifetimeVip,
      @NonNull WidgetVipOptionBinding monthVip, @NonNull WidgetVipPayBinding payBar,
      @NonNull FrameLayout titleBar, @NonNull LinearLayout wx,
      @NonNull WidgetVipOptionBinding yearVip, @NonNull LinearLayout zfb) {
    this.rootView = rootView;
    this.banner = banner;
    this.close = close;
    this.coupon = coupon;
    this.customServiceLabelBottom = customServiceLabelBottom;
    this.lifetimeVip = lifetimeVip;
    this.monthVip = monthVip;
    this.payBar = payBar;
    this.titleBar = titleBar;
    this.wx = wx;
    this.yearVip = yearVip;
    this.zfb = zfb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The inflater never attaches the view itself. The parent, if given, shapes the layout
   * parameters, and addView attaches the view only when attachToParent is true.
   */
  @NonNull
  public static DialogVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Leaving the block by break means the lookup for id failed. A return inside it means
    // everything was found.
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.coupon;
      // The include root is fetched as a plain View, because its concrete type only matters to the
      // nested binding built from it.
      View coupon = ViewBindings.findChildViewById(rootView, id);
      if (coupon == null) {
        break missingId;
      }
      // Binds the coupon section at once, before customServiceLabelBottom is looked up. The nested
      // bind runs only if the coupon view itself was found.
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
      WidgetVipOptionBinding lifetimeVipBinding = WidgetVipOptionBinding.bind(lifetimeVip);

      id = R.id.monthVip;
      View monthVip = ViewBindings.findChildViewById(rootView, id);
      if (monthVip == null) {
        break missingId;
      }
      // Same binding class as lifetimeVip, applied to the view under monthVip, so the two nested
      // bindings are separate objects.
      WidgetVipOptionBinding monthVipBinding = WidgetVipOptionBinding.bind(monthVip);

      id = R.id.payBar;
      View payBar = ViewBindings.findChildViewById(rootView, id);
      if (payBar == null) {
        break missingId;
      }
      // Binds the pay section from the view under payBar. The outer field holds this binding, not
      // the raw view.
      WidgetVipPayBinding payBarBinding = WidgetVipPayBinding.bind(payBar);

      id = R.id.titleBar;
      // titleBar must be a FrameLayout here. A different container type under this id throws
      // ClassCastException.
      FrameLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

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

      // The root cast needs the layout's top-level view to be a LinearLayout. Included sections
      // are passed as their binding objects rather than as views.
      return new DialogVipBinding((LinearLayout) rootView, banner, close, couponBinding,
          customServiceLabelBottom, lifetimeVipBinding, monthVipBinding, payBarBinding, titleBar,
          wx, yearVipBinding, zfb);
    }
    // Names the first failed id in lookup order. For example, a missing monthVip is reported even
    // if zfb is also missing, because monthVip is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
