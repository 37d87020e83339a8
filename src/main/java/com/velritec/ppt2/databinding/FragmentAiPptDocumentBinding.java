/*
 * Binds the views of the fragment_ai_ppt_document layout to typed public fields, so fragment code
 * can reach them without repeated lookups. inflate builds the layout from XML and hands its root
 * to bind. bind looks up each of seventeen required child views by id in a fixed order, then
 * passes them with the root into the private constructor. The id variable shared through bind
 * records which lookup failed, so a missing view surfaces as a NullPointerException naming that
 * resource. An instance never changes once built, and getRoot returns the same root LinearLayout
 * each time.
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

public final class FragmentAiPptDocumentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ConstraintLayout docInfo;

  @NonNull
  public final TextView generateOutline;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView iconAi;

  @NonNull
  public final LinearLayout input;

  @NonNull
  public final LinearLayout language;

  @NonNull
  public final TextView languageText;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout operationBar;

  @NonNull
  public final TextView reupload;

  @NonNull
  public final TextView select;

  @NonNull
  public final TextView size;

  /**
   * Declared as plain View because bind looks it up without a narrower type, so only View methods
   * are available here without a cast.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final ImageView title;

  @NonNull
  public final ImageView unselectedImage;

  @NonNull
  public final TextView unselectedText;

  private FragmentAiPptDocumentBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull ConstraintLayout docInfo, @NonNull TextView generateOutline, @NonNull ImageView icon,
      @NonNull ImageView iconAi, @NonNull LinearLayout input, @NonNull LinearLayout language,
      @NonNull TextView languageText, @NonNull TextView name, @NonNull LinearLayout operationBar,
      @NonNull TextView reupload, @NonNull TextView select, @NonNull TextView size,
      @NonNull View statusBar, @NonNull ImageView title, @NonNull ImageView unselectedImage,
      @NonNull TextView unselectedText) {
    this.rootView = rootView;
    this.back = back;
    this.docInfo = docInfo;
    this.generateOutline = generateOutline;
    this.icon = icon;
    this.iconAi = iconAi;
    this.input = input;
    this.language = language;
    this.languageText = languageText;
    this.name = name;
    this.operationBar = operationBar;
    this.reupload = reupload;
    this.select = select;
    this.size = size;
    this.statusBar = statusBar;
    this.title = title;
    this.unselectedImage = unselectedImage;
    this.unselectedText = unselectedText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The parent is passed to the inflater only to resolve layout parameters; the root is added to
   * parent separately when attachToParent is true. A true flag therefore needs a non-null parent,
   * while false leaves the root detached for the caller to add.
   */
  @NonNull
  public static FragmentAiPptDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ai_ppt_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Routing through bind means inflate and bind share the same missing-view check and error
    // message.
    return bind(root);
  }

  /**
   * Takes an already inflated root, for example a fragment's view, and returns a binding only if
   * every required id is found beneath it.
   */
  @NonNull
  public static FragmentAiPptDocumentBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the code after the labeled block knows which view
    // was absent.
    int id;
    // Each failed lookup breaks out of this block to the error path; only a complete set of views
    // reaches the return inside it. For instance, if docInfo is absent, id still equals
    // R.id.docInfo when the break fires, and the back view found earlier is discarded.
    missingId: {
      id = R.id.back;
      // findChildViewById searches the views under rootView and returns null when the id is not
      // present. The result type is inferred from the variable, so a view of another class
      // carrying this id fails with ClassCastException rather than returning null.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.docInfo;
      ConstraintLayout docInfo = ViewBindings.findChildViewById(rootView, id);
      if (docInfo == null) {
        break missingId;
      }

      id = R.id.generateOutline;
      TextView generateOutline = ViewBindings.findChildViewById(rootView, id);
      if (generateOutline == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iconAi;
      ImageView iconAi = ViewBindings.findChildViewById(rootView, id);
      if (iconAi == null) {
        break missingId;
      }

      id = R.id.input;
      LinearLayout input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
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

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.operationBar;
      LinearLayout operationBar = ViewBindings.findChildViewById(rootView, id);
      if (operationBar == null) {
        break missingId;
      }

      id = R.id.reupload;
      TextView reupload = ViewBindings.findChildViewById(rootView, id);
      if (reupload == null) {
        break missingId;
      }

      id = R.id.select;
      TextView select = ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }

      id = R.id.size;
      TextView size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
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

      id = R.id.unselectedImage;
      ImageView unselectedImage = ViewBindings.findChildViewById(rootView, id);
      if (unselectedImage == null) {
        break missingId;
      }

      id = R.id.unselectedText;
      TextView unselectedText = ViewBindings.findChildViewById(rootView, id);
      if (unselectedText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. The argument order must match the
      // constructor exactly, since several parameters share a type and a swap would still compile.
      return new FragmentAiPptDocumentBinding((LinearLayout) rootView, back, docInfo,
          generateOutline, icon, iconAi, input, language, languageText, name, operationBar,
          reupload, select, size, statusBar, title, unselectedImage, unselectedText);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message names
    // the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
