/*
 * Gives typed, non-null access to the fourteen required child views of the fragment_ai_ppt_custom
 * layout. inflate builds the layout and sends it to bind, and bind can also bind an existing view
 * of that layout. bind looks up each child id in turn and constructs the binding only when all of
 * them are found. The first id that is not found stops the process with a NullPointerException
 * carrying that id's resource name. The root must be a LinearLayout, because bind casts it.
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

public final class FragmentAiPptCustomBinding implements ViewBinding {
  /**
   * Private root of the layout, returned by getRoot. Every public field is a view found beneath
   * it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout clear;

  @NonNull
  public final ImageView deleteFile;

  @NonNull
  public final TextView fileNmae;

  @NonNull
  public final TextView generateOutline;

  @NonNull
  public final ImageView iconAi;

  @NonNull
  public final EditText input;

  @NonNull
  public final FrameLayout inputBar;

  @NonNull
  public final TextView inputQuantity;

  @NonNull
  public final LinearLayout language;

  @NonNull
  public final TextView languageText;

  /**
   * Typed as plain View, so whatever view carries the id statusBar is accepted without a type
   * check.
   */
  @NonNull
  public final View statusBar;

  /**
   * Declared as ImageView. If the view with id title changes type in the layout, bind throws
   * ClassCastException until this type matches.
   */
  @NonNull
  public final ImageView title;

  @NonNull
  public final TextView upload;

  /**
   * Only bind calls this constructor, and only after every lookup has returned a view, so all
   * fourteen fields are non-null.
   */
  private FragmentAiPptCustomBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull LinearLayout clear, @NonNull ImageView deleteFile, @NonNull TextView fileNmae,
      @NonNull TextView generateOutline, @NonNull ImageView iconAi, @NonNull EditText input,
      @NonNull FrameLayout inputBar, @NonNull TextView inputQuantity,
      @NonNull LinearLayout language, @NonNull TextView languageText, @NonNull View statusBar,
      @NonNull ImageView title, @NonNull TextView upload) {
    this.rootView = rootView;
    this.back = back;
    this.clear = clear;
    this.deleteFile = deleteFile;
    this.fileNmae = fileNmae;
    this.generateOutline = generateOutline;
    this.iconAi = iconAi;
    this.input = input;
    this.inputBar = inputBar;
    this.inputQuantity = inputQuantity;
    this.language = language;
    this.languageText = languageText;
    this.statusBar = statusBar;
    this.title = title;
    this.upload = upload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The view is never attached by the inflater. The parent only supplies layout parameters unless
   * attachToParent is true, in which case addView attaches the view before bind runs.
   */
  @NonNull
  public static FragmentAiPptCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ai_ppt_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiPptCustomBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A full set of lookups ends in the return inside the block. Falling out of it only happens
    // through a break, with id naming the failed child.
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

      id = R.id.deleteFile;
      ImageView deleteFile = ViewBindings.findChildViewById(rootView, id);
      if (deleteFile == null) {
        break missingId;
      }

      id = R.id.fileNmae;
      TextView fileNmae = ViewBindings.findChildViewById(rootView, id);
      if (fileNmae == null) {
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
      // input must be an EditText; a view of any other type under this id throws
      // ClassCastException on assignment.
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.inputBar;
      // inputBar is a FrameLayout, while clear and language are LinearLayouts. Each lookup's
      // result type follows its field, so any of these containers changing type breaks bind.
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

      id = R.id.upload;
      TextView upload = ViewBindings.findChildViewById(rootView, id);
      if (upload == null) {
        break missingId;
      }

      // The constructor argument order must match the constructor's parameter list. The root cast
      // fails with ClassCastException for any root other than LinearLayout.
      return new FragmentAiPptCustomBinding((LinearLayout) rootView, back, clear, deleteFile,
          fileNmae, generateOutline, iconAi, input, inputBar, inputQuantity, language, languageText,
          statusBar, title, upload);
    }
    // Resolves the failed id to its package:type/entry name for the message. With both back and
    // upload missing, back is checked first and is the one named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
