/*
 * Binds the dialog_login layout's child views into typed, non-null fields, so callers can reach
 * each child without looking it up again. A caller either calls inflate, which builds the layout
 * and hands it to bind, or calls bind on a view already inflated from that layout. bind looks up
 * twelve child ids in a fixed order and builds the object only if every one is found. Otherwise it
 * throws an exception naming the first id that was not found. The root must itself be a
 * LinearLayout, because bind casts it.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velritec.ppt2.R;

public final class DialogLoginBinding implements ViewBinding {
  /**
   * The inflated root. It is kept private and exposed only through getRoot, and every public field
   * below is a view found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appName;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnMainLogin;

  @NonNull
  public final ImageView btnOtherLogin;

  @NonNull
  public final ImageView checkbox;

  @NonNull
  public final TextView other;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final TextView userAgreement;

  /**
   * The constructor is private, so bind is the only way to create an instance, and bind passes
   * only views it has already checked for null.
   */
  private DialogLoginBinding(@NonNull LinearLayout rootView, @NonNull TextView appName,
      @NonNull ImageView btnBack, @NonNull TextView btnMainLogin, @NonNull ImageView btnOtherLogin,
      @NonNull ImageView checkbox, @NonNull TextView other, @NonNull TextView privacyPolicy,
      @NonNull TextView textView, @NonNull TextView textView9, @NonNull TextView title,
      @NonNull ConstraintLayout titleBar, @NonNull TextView userAgreement) {
    this.rootView = rootView;
    this.appName = appName;
    this.btnBack = btnBack;
    this.btnMainLogin = btnMainLogin;
    this.btnOtherLogin = btnOtherLogin;
    this.checkbox = checkbox;
    this.other = other;
    this.privacyPolicy = privacyPolicy;
    this.textView = textView;
    this.textView9 = textView9;
    this.title = title;
    this.titleBar = titleBar;
    this.userAgreement = userAgreement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot fixed at false, so a given parent only supplies layout parameters.
   * The view is added to the parent by hand when attachToParent is true, and bind checks the
   * result in both cases.
   */
  @NonNull
  public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labeled block returns from inside on success. Control reaches the code after it only
    // through a break, and id then still holds the id whose lookup failed.
    missingId: {
      id = R.id.appName;
      // The result type is taken from the variable it is assigned to, so a view under this id that
      // is not a TextView causes a ClassCastException here rather than a null.
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnMainLogin;
      TextView btnMainLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnMainLogin == null) {
        break missingId;
      }

      id = R.id.btnOtherLogin;
      ImageView btnOtherLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnOtherLogin == null) {
        break missingId;
      }

      id = R.id.checkbox;
      ImageView checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.other;
      TextView other = ViewBindings.findChildViewById(rootView, id);
      if (other == null) {
        break missingId;
      }

      id = R.id.privacyPolicy;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleBar;
      ConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.userAgreement;
      TextView userAgreement = ViewBindings.findChildViewById(rootView, id);
      if (userAgreement == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout's root is not a LinearLayout, even if
      // all twelve children were found.
      return new DialogLoginBinding((LinearLayout) rootView, appName, btnBack, btnMainLogin,
          btnOtherLogin, checkbox, other, privacyPolicy, textView, textView9, title, titleBar,
          userAgreement);
    }
    // Turns the numeric id into its package:type/entry name so the message says which view is
    // absent. If both btnBack and title are missing, btnBack is checked first and is the only one
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
