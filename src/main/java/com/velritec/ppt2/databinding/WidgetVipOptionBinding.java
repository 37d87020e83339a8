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

/**
 * Binds widget_vip_option, one membership option (lifetimeVip, yearVip, monthVip).
 */
public final class WidgetVipOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView everyDay;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView theTerm;

  private WidgetVipOptionBinding(@NonNull LinearLayout rootView, @NonNull TextView everyDay,
      @NonNull TextView name, @NonNull TextView price, @NonNull TextView theTerm) {
    this.rootView = rootView;
    this.everyDay = everyDay;
    this.name = name;
    this.price = price;
    this.theTerm = theTerm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetVipOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetVipOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_vip_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetVipOptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.everyDay;
      TextView everyDay = ViewBindings.findChildViewById(rootView, id);
      if (everyDay == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.theTerm;
      TextView theTerm = ViewBindings.findChildViewById(rootView, id);
      if (theTerm == null) {
        break missingId;
      }

      return new WidgetVipOptionBinding((LinearLayout) rootView, everyDay, name, price, theTerm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
