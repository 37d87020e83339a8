package com.priratra.globallibs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priratra.globallibs.R;

/**
 * Binding for dialog_respond_issues with seven required child views. bind() gives either a full
 * binding or an exception, never a partial one.
 */
public final class DialogRespondIssuesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout blankView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView head;

  @NonNull
  public final ImageView head2;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView title;

  private DialogRespondIssuesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout blankView, @NonNull ImageView close, @NonNull TextView content,
      @NonNull ImageView head, @NonNull ImageView head2, @NonNull TextView textView6,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.blankView = blankView;
    this.close = close;
    this.content = content;
    this.head = head;
    this.head2 = head2;
    this.textView6 = textView6;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRespondIssuesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the layout root as the view given to bind(). addView is
    // then done only on request, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_respond_issues, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRespondIssuesBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets "id" before searching, so when the block is left early, "id" still holds
    // the first view that was not found, and that one is named in the exception.
    missingId: {
      id = R.id.blank_view;
      LinearLayout blankView = ViewBindings.findChildViewById(rootView, id);
      if (blankView == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.head;
      ImageView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.head2;
      ImageView head2 = ViewBindings.findChildViewById(rootView, id);
      if (head2 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, because the cast throws ClassCastException for any
      // other type.
      return new DialogRespondIssuesBinding((LinearLayout) rootView, blankView, close, content,
          head, head2, textView6, title);
    }
    // getResourceName turns the numeric id into a readable name for the message. The exception is
    // NullPointerException no matter which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
