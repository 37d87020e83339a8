/*
 * Binds the activity_history layout, a LinearLayout root with seven required children: close,
 * docType, input, pager, statusBar, tip and toRecent. bind resolves them one by one and builds the
 * binding only after all are found, so every public field is non-null in any instance. inflate
 * inflates the layout, optionally adds it to a parent, then hands it to bind.
 */
package com.velritec.ppt2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.velritec.ppt2.R;

public final class ActivityHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TabLayout docType;

  @NonNull
  public final EditText input;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tip;

  @NonNull
  public final TextView toRecent;

  private ActivityHistoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull TabLayout docType, @NonNull EditText input, @NonNull ViewPager2 pager,
      @NonNull View statusBar, @NonNull TextView tip, @NonNull TextView toRecent) {
    this.rootView = rootView;
    this.close = close;
    this.docType = docType;
    this.input = input;
    this.pager = pager;
    this.statusBar = statusBar;
    this.tip = tip;
    this.toRecent = toRecent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. With attachToParent true, a null parent would fail at
    // addView.
    View root = inflater.inflate(R.layout.activity_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out to the error below.
    int id;
    // Lookups run in a fixed order and id is overwritten before each one, so on failure id names
    // the first absent view. For example, if close and docType exist but input does not, control
    // breaks out with id equal to R.id.input, and later views are never searched.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.docType;
      TabLayout docType = ViewBindings.findChildViewById(rootView, id);
      if (docType == null) {
        break missingId;
      }

      id = R.id.input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.toRecent;
      TextView toRecent = ViewBindings.findChildViewById(rootView, id);
      if (toRecent == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The root is cast to LinearLayout, which
      // throws ClassCastException if the layout's root is another type.
      return new ActivityHistoryBinding((LinearLayout) rootView, close, docType, input, pager,
          statusBar, tip, toRecent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException carrying the name from getResourceName, such
    // as one ending in id/input in the case above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
