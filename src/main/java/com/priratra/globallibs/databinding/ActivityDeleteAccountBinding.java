package com.priratra.globallibs.databinding;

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

import com.priratra.globallibs.R;

/**
 * View binding for the activity_delete_account layout.
 */
public final class ActivityDeleteAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView btnDeleteAccount;

  @NonNull
  public final EditText deleteInput;

  @NonNull
  public final TextView deleteInputTip;

  private ActivityDeleteAccountBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull TextView btnDeleteAccount, @NonNull EditText deleteInput,
      @NonNull TextView deleteInputTip) {
    this.rootView = rootView;
    this.back = back;
    this.btnDeleteAccount = btnDeleteAccount;
    this.deleteInput = deleteInput;
    this.deleteInputTip = deleteInputTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_delete_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeleteAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btnDeleteAccount;
      TextView btnDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteAccount == null) {
        break missingId;
      }

      id = R.id.deleteInput;
      EditText deleteInput = ViewBindings.findChildViewById(rootView, id);
      if (deleteInput == null) {
        break missingId;
      }

      id = R.id.deleteInputTip;
      TextView deleteInputTip = ViewBindings.findChildViewById(rootView, id);
      if (deleteInputTip == null) {
        break missingId;
      }

      return new ActivityDeleteAccountBinding((LinearLayout) rootView, back, btnDeleteAccount,
          deleteInput, deleteInputTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
