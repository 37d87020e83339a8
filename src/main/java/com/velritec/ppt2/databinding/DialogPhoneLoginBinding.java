/*
 * Holds typed references to the twelve required child views of the dialog_phone_login layout.
 * inflate builds that layout and passes it to bind, and bind can also be called directly on such a
 * view. bind checks each child in a fixed order and constructs the binding only when none is null.
 * A missing child stops the process with a NullPointerException that carries the child's resource
 * name. Several layout ids use underscores, while the matching fields use camel case.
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

import com.velritec.ppt2.R;

public final class DialogPhoneLoginBinding implements ViewBinding {
  /**
   * Private root of the layout. It is a LinearLayout because bind casts the view it receives to
   * that type, and it is returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView btnGetvcode;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final ImageView checkbox;

  /**
   * Declared as EditText, so the view under edit_phone must be an EditText or a subclass for bind
   * to succeed. edit_vcode below follows the same rule.
   */
  @NonNull
  public final EditText editPhone;

  @NonNull
  public final EditText editVcode;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvUserAgreement;

  /**
   * Only bind calls this constructor, after every lookup has returned a view, so no field can hold
   * null.
   */
  private DialogPhoneLoginBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull TextView btnGetvcode, @NonNull TextView btnLogin, @NonNull ImageView checkbox,
      @NonNull EditText editPhone, @NonNull EditText editVcode, @NonNull LinearLayout linearLayout,
      @NonNull TextView textView, @NonNull TextView textView9, @NonNull TextView title,
      @NonNull TextView tvPrivacyPolicy, @NonNull TextView tvUserAgreement) {
    this.rootView = rootView;
    this.back = back;
    this.btnGetvcode = btnGetvcode;
    this.btnLogin = btnLogin;
    this.checkbox = checkbox;
    this.editPhone = editPhone;
    this.editVcode = editVcode;
    this.linearLayout = linearLayout;
    this.textView = textView;
    this.textView9 = textView9;
    this.title = title;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvUserAgreement = tvUserAgreement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * attachToRoot is passed to the inflater as false in every case. The parent is used only for
   * layout parameters, and the view is attached by addView only when attachToParent asks for it.
   */
  @NonNull
  public static DialogPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_phone_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPhoneLoginBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Each failed lookup leaves the block through break with id set to that lookup's id, and the
    // code after the block reports it. A successful lookup of all twelve returns before the block
    // ends.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // The layout uses the underscored id btn_getvcode, while the field is btnGetvcode. Renaming
      // the id in the layout means changing this reference.
      id = R.id.btn_getvcode;
      TextView btnGetvcode = ViewBindings.findChildViewById(rootView, id);
      if (btnGetvcode == null) {
        break missingId;
      }

      id = R.id.btn_login;
      TextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.checkbox;
      ImageView checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.edit_phone;
      EditText editPhone = ViewBindings.findChildViewById(rootView, id);
      if (editPhone == null) {
        break missingId;
      }

      id = R.id.edit_vcode;
      EditText editVcode = ViewBindings.findChildViewById(rootView, id);
      if (editVcode == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      // Looked up by id like the others, so this is a descendant view with the id linearLayout,
      // not the root LinearLayout.
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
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

      id = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_user_agreement;
      TextView tvUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails at this cast with ClassCastException, after all
      // the child lookups have passed.
      return new DialogPhoneLoginBinding((LinearLayout) rootView, back, btnGetvcode, btnLogin,
          checkbox, editPhone, editVcode, linearLayout, textView, textView9, title, tvPrivacyPolicy,
          tvUserAgreement);
    }
    // Reports only the first failure in lookup order. For example, if both edit_phone and
    // tv_user_agreement are absent, the message names edit_phone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
