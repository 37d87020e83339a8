/*
 * Binds the fragment_ai_ppt_home layout: a back button and a status bar view, plus four included
 * sub-layouts. Each included sub-layout is exposed through its own nested binding rather than as a
 * raw view. inflate creates the layout and delegates to bind, which finds each view by id and
 * immediately binds the contents of the included ones with the matching Widget binding class. A
 * missing top-level view raises a NullPointerException naming its id; a missing view inside an
 * included layout is reported by that layout's own bind call.
 */
package com.velritec.ppt2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velritec.ppt2.R;

public final class FragmentAiPptHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * Wraps the included layout whose root carries the customCreation id; its inner views are
   * reached through this binding.
   */
  @NonNull
  public final WidgetCustomCreationBinding customCreation;

  @NonNull
  public final WidgetDocumentCreationBinding documentCreation;

  @NonNull
  public final View statusBar;

  @NonNull
  public final WidgetTopicCreationBinding topicCreation;

  @NonNull
  public final WidgetTxtCreationBinding txtCreation;

  private FragmentAiPptHomeBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull WidgetCustomCreationBinding customCreation,
      @NonNull WidgetDocumentCreationBinding documentCreation, @NonNull View statusBar,
      @NonNull WidgetTopicCreationBinding topicCreation,
      @NonNull WidgetTxtCreationBinding txtCreation) {
    this.rootView = rootView;
    this.back = back;
    this.customCreation = customCreation;
    this.documentCreation = documentCreation;
    this.statusBar = statusBar;
    this.topicCreation = topicCreation;
    this.txtCreation = txtCreation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiPptHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the root take layout parameters from it. Attaching
    // happens next only on request, and that branch needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ai_ppt_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiPptHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.customCreation;
      // Included layouts are looked up as plain View because only the include's root is known
      // here; its children are resolved by the nested bind call below.
      View customCreation = ViewBindings.findChildViewById(rootView, id);
      if (customCreation == null) {
        break missingId;
      }
      // This nested bind runs before the next lookup. If the included layout lacks one of its own
      // views, the exception comes from the nested class and the remaining lookups here are
      // skipped.
      WidgetCustomCreationBinding binding_customCreation = WidgetCustomCreationBinding.bind(customCreation);

      id = R.id.documentCreation;
      View documentCreation = ViewBindings.findChildViewById(rootView, id);
      if (documentCreation == null) {
        break missingId;
      }
      WidgetDocumentCreationBinding binding_documentCreation = WidgetDocumentCreationBinding.bind(documentCreation);

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.topicCreation;
      View topicCreation = ViewBindings.findChildViewById(rootView, id);
      if (topicCreation == null) {
        break missingId;
      }
      WidgetTopicCreationBinding binding_topicCreation = WidgetTopicCreationBinding.bind(topicCreation);

      id = R.id.txtCreation;
      View txtCreation = ViewBindings.findChildViewById(rootView, id);
      if (txtCreation == null) {
        break missingId;
      }
      WidgetTxtCreationBinding binding_txtCreation = WidgetTxtCreationBinding.bind(txtCreation);

      return new FragmentAiPptHomeBinding((LinearLayout) rootView, back, binding_customCreation,
          binding_documentCreation, statusBar, binding_topicCreation, binding_txtCreation);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
