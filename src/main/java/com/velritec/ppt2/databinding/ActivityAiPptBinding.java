/*
 * Binds the activity_ai_ppt layout to typed fields: inflate builds the view tree and passes it to
 * bind, which needs a LinearLayout root and the navAiFragment container among its descendants. An
 * instance can only come from bind, so navAiFragment is never null once a binding exists.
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

public final class ActivityAiPptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView navAiFragment;

  private ActivityAiPptBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView navAiFragment) {
    this.rootView = rootView;
    this.navAiFragment = navAiFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiPptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiPptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so the parent only supplies layout parameters. The
    // view is added afterwards when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ai_ppt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiPptBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.navAiFragment;
      FragmentContainerView navAiFragment = ViewBindings.findChildViewById(rootView, id);
      if (navAiFragment == null) {
        break missingId;
      }

      return new ActivityAiPptBinding((LinearLayout) rootView, navAiFragment);
    }
    // id still holds the lookup that failed, and getResourceName turns it into a readable
    // package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
