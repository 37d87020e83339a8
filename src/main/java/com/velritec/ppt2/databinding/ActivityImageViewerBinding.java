/*
 * Binds the activity_image_viewer layout to a back ImageView, the imageList RecyclerView,
 * statusBar, title and main. bind checks the four child lookups in order and stops at the first
 * one that is absent, reporting its resource name in a NullPointerException. main is just the root
 * seen again, so getRoot and main return the same LinearLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velritec.ppt2.R;

public final class ActivityImageViewerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RecyclerView imageList;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView title;

  private ActivityImageViewerBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull RecyclerView imageList, @NonNull LinearLayout main, @NonNull View statusBar,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.imageList = imageList;
    this.main = main;
    this.statusBar = statusBar;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent for layout parameters but attached, if at all, only by
    // the explicit addView below.
    View root = inflater.inflate(R.layout.activity_image_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageViewerBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.imageList;
      RecyclerView imageList = ViewBindings.findChildViewById(rootView, id);
      if (imageList == null) {
        break missingId;
      }

      // main is taken from the root rather than looked up, between the imageList and statusBar
      // lookups. It leaves id untouched, so a later failure still reports the right view, and it
      // can never take the error path.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // By this point back, imageList, statusBar and title have all been found. The same root
      // object goes in both as rootView and as main.
      return new ActivityImageViewerBinding((LinearLayout) rootView, back, imageList, main,
          statusBar, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
