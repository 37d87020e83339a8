/*
 * Binds the activity_main layout: a LinearLayout root, a FragmentContainerView for the main_nav
 * id, and four LinearLayout tabs, navDocument, navHome, navTemplate and navUser. bind finds the
 * five children in that order and either returns a binding with every field set or throws a
 * NullPointerException naming the first id it could not find. The root doubles as the main field.
 */
package com.velritec.ppt2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velritec.ppt2.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final FragmentContainerView mainNav;

  @NonNull
  public final LinearLayout navDocument;

  @NonNull
  public final LinearLayout navHome;

  @NonNull
  public final LinearLayout navTemplate;

  @NonNull
  public final LinearLayout navUser;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout main,
      @NonNull FragmentContainerView mainNav, @NonNull LinearLayout navDocument,
      @NonNull LinearLayout navHome, @NonNull LinearLayout navTemplate,
      @NonNull LinearLayout navUser) {
    this.rootView = rootView;
    this.main = main;
    this.mainNav = mainNav;
    this.navDocument = navDocument;
    this.navHome = navHome;
    this.navTemplate = navTemplate;
    this.navUser = navUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out to the error below.
    int id;
    missingId: {
      LinearLayout main = (LinearLayout) rootView;

      // The id is main_nav, in underscore form, while the field is mainNav. A layout without a
      // view carrying this id makes bind fail here, with main_nav in the message.
      id = R.id.main_nav;
      FragmentContainerView mainNav = ViewBindings.findChildViewById(rootView, id);
      if (mainNav == null) {
        break missingId;
      }

      id = R.id.navDocument;
      LinearLayout navDocument = ViewBindings.findChildViewById(rootView, id);
      if (navDocument == null) {
        break missingId;
      }

      id = R.id.navHome;
      LinearLayout navHome = ViewBindings.findChildViewById(rootView, id);
      if (navHome == null) {
        break missingId;
      }

      id = R.id.navTemplate;
      LinearLayout navTemplate = ViewBindings.findChildViewById(rootView, id);
      if (navTemplate == null) {
        break missingId;
      }

      // This is the last lookup: if navUser alone is absent, the four earlier views are found and
      // discarded, and the error names navUser.
      id = R.id.navUser;
      LinearLayout navUser = ViewBindings.findChildViewById(rootView, id);
      if (navUser == null) {
        break missingId;
      }

      // The constructor assigns its arguments in the order main, mainNav, navDocument, navHome,
      // navTemplate, navUser. The arguments here must keep that order, because several share the
      // LinearLayout type and a swap would still compile.
      return new ActivityMainBinding((LinearLayout) rootView, main, mainNav, navDocument, navHome,
          navTemplate, navUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
