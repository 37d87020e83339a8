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
 * Binds dialog_image_share_select.
 */
public final class DialogImageShareSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView longImage;

  @NonNull
  public final TextView multipleImages;

  private DialogImageShareSelectBinding(@NonNull LinearLayout rootView, @NonNull TextView longImage,
      @NonNull TextView multipleImages) {
    this.rootView = rootView;
    this.longImage = longImage;
    this.multipleImages = multipleImages;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImageShareSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImageShareSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_image_share_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImageShareSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.longImage;
      TextView longImage = ViewBindings.findChildViewById(rootView, id);
      if (longImage == null) {
        break missingId;
      }

      id = R.id.multipleImages;
      TextView multipleImages = ViewBindings.findChildViewById(rootView, id);
      if (multipleImages == null) {
        break missingId;
      }

      return new DialogImageShareSelectBinding((LinearLayout) rootView, longImage, multipleImages);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
