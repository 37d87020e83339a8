/*
 * Binds the fragment_ai_ppt_txt layout. It exposes an EditText inside a FrameLayout inputBar, a
 * TextView named inputQuantity, a clear row, a language selector and a generateOutline TextView.
 * inflate creates the views and passes the root to bind, which looks up eleven children by id and
 * constructs the binding only after every lookup succeeds. The first missing id stops the lookups
 * and is reported as a NullPointerException with its resource name.
 */
package com.velritec.ppt2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velritec.ppt2.R;

public final class FragmentAiPptTxtBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * A LinearLayout rather than a Button, so a click listener set here covers the whole row.
   */
  @NonNull
  public final LinearLayout clear;

  @NonNull
  public final TextView generateOutline;

  @NonNull
  public final ImageView iconAi;

  @NonNull
  public final EditText input;

  /**
   * Looked up independently of input; bind does not check that one view contains the other.
   */
  @NonNull
  public final FrameLayout inputBar;

  @NonNull
  public final TextView inputQuantity;

  @NonNull
  public final LinearLayout language;

  @NonNull
  public final TextView languageText;

  @NonNull
  public final View statusBar;

  /**
   * An ImageView here, as in the topic binding, so it shows a drawable rather than text.
   */
  @NonNull
  public final ImageView title;

  private FragmentAiPptTxtBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull LinearLayout clear, @NonNull TextView generateOutline, @NonNull ImageView iconAi,
      @NonNull EditText input, @NonNull FrameLayout inputBar, @NonNull TextView inputQuantity,
      @NonNull LinearLayout language, @NonNull TextView languageText, @NonNull View statusBar,
      @NonNull ImageView title) {
    this.rootView = rootView;
    this.back = back;
    this.clear = clear;
    this.generateOutline = generateOutline;
    this.iconAi = iconAi;
    this.input = input;
    this.inputBar = inputBar;
    this.inputQuantity = inputQuantity;
    this.language = language;
    this.languageText = languageText;
    this.statusBar = statusBar;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiPptTxtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching happens below when requested, and that
    // step needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ai_ppt_txt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiPptTxtBinding bind(@NonNull View rootView) {
    // Updated before each lookup so a break leaves it pointing at the view that was absent.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.clear;
      LinearLayout clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.generateOutline;
      TextView generateOutline = ViewBindings.findChildViewById(rootView, id);
      if (generateOutline == null) {
        break missingId;
      }

      id = R.id.iconAi;
      ImageView iconAi = ViewBindings.findChildViewById(rootView, id);
      if (iconAi == null) {
        break missingId;
      }

      id = R.id.input;
      // Must be an EditText; a view of another type with this id fails the assignment with
      // ClassCastException instead of yielding null.
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.inputBar;
      FrameLayout inputBar = ViewBindings.findChildViewById(rootView, id);
      if (inputBar == null) {
        break missingId;
      }

      id = R.id.inputQuantity;
      TextView inputQuantity = ViewBindings.findChildViewById(rootView, id);
      if (inputQuantity == null) {
        break missingId;
      }

      id = R.id.language;
      LinearLayout language = ViewBindings.findChildViewById(rootView, id);
      if (language == null) {
        break missingId;
      }

      id = R.id.languageText;
      TextView languageText = ViewBindings.findChildViewById(rootView, id);
      if (languageText == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.title;
      ImageView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Argument order must match the constructor, where
      // generateOutline, inputQuantity and languageText share the TextView type and could be
      // swapped without a compile error.
      return new FragmentAiPptTxtBinding((LinearLayout) rootView, back, clear, generateOutline,
          iconAi, input, inputBar, inputQuantity, language, languageText, statusBar, title);
    }
    // Produces the readable resource name of the missing id, so a layout missing inputQuantity
    // yields a message ending in id/inputQuantity.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
